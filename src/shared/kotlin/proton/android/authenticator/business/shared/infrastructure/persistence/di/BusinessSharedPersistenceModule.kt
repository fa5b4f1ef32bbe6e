package proton.android.authenticator.business.shared.infrastructure.persistence.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Singleton
import proton.android.authenticator.business.shared.infrastructure.persistence.datastore.SettingsPreferencesSerializer
import proton.android.authenticator.proto.preferences.settings.SettingsPreferences

@Module
abstract class BusinessSharedPersistenceModule {

    companion object {

        @Provides
        @Singleton
        internal fun provideSettingsPreferencesDataStore(@ApplicationContext context: Context): DataStore<SettingsPreferences> =
            DataStoreFactory.create(
                serializer = SettingsPreferencesSerializer,
                produceFile = { File(context.filesDir, "datastore/settings_preferences.pb") }
            )

    }

}
