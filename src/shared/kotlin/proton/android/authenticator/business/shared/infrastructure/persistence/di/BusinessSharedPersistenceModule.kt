/*
 * Provides the app's one Room database and its two DAOs, plus three proto DataStores for backups,
 * settings and steps. All are singletons: both DAOs come from the same database instance, and each
 * DataStore owns its own file under the app's files directory. The matching serializer for each
 * store also supplies the value read before that file exists.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Singleton
import proton.android.authenticator.business.shared.infrastructure.persistence.datastore.BackupPreferencesSerializer
import proton.android.authenticator.business.shared.infrastructure.persistence.datastore.SettingsPreferencesSerializer
import proton.android.authenticator.business.shared.infrastructure.persistence.datastore.StepPreferencesSerializer
import proton.android.authenticator.business.shared.infrastructure.persistence.room.AuthenticatorDatabase
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao
import proton.android.authenticator.proto.preferences.backups.BackupPreferences
import proton.android.authenticator.proto.preferences.settings.SettingsPreferences
import proton.android.authenticator.proto.preferences.steps.StepPreferences

@Module
abstract class BusinessSharedPersistenceModule {

    companion object {

        /**
         * Only the migrations declared on AuthenticatorDatabase apply, since the builder adds none
         * of its own. An upgrade path they do not cover makes Room throw when the database is
         * opened.
         */
        @Provides
        @Singleton
        internal fun provideAuthenticatorDatabase(@ApplicationContext context: Context): AuthenticatorDatabase =
            Room.databaseBuilder(context, AuthenticatorDatabase::class.java, AuthenticatorDatabase.NAME).build()

        @Provides
        @Singleton
        internal fun provideEntriesDao(database: AuthenticatorDatabase): EntriesDao = database.entriesDao()

        @Provides
        @Singleton
        internal fun provideKeysDao(database: AuthenticatorDatabase): KeysDao = database.keysDao()

        /**
         * The singleton scope is required: DataStore allows only one active instance per file in a
         * process, and a second instance on the same path fails.
         */
        @Provides
        @Singleton
        internal fun provideBackupPreferencesDataStore(@ApplicationContext context: Context): DataStore<BackupPreferences> =
            DataStoreFactory.create(
                serializer = BackupPreferencesSerializer,
                produceFile = { File(context.filesDir, "datastore/backup_preferences.pb") }
            )

        /**
         * Before the first write, reads return SettingsPreferencesSerializer's default, which
         * marks the app as on its first run.
         */
        @Provides
        @Singleton
        internal fun provideSettingsPreferencesDataStore(@ApplicationContext context: Context): DataStore<SettingsPreferences> =
            DataStoreFactory.create(
                serializer = SettingsPreferencesSerializer,
                produceFile = { File(context.filesDir, "datastore/settings_preferences.pb") }
            )

        /**
         * The steps store follows the same pattern. Before the first write its value is the proto
         * default of StepPreferences.
         */
        @Provides
        @Singleton
        internal fun provideStepsPreferencesDataStore(@ApplicationContext context: Context): DataStore<StepPreferences> =
            DataStoreFactory.create(
                serializer = StepPreferencesSerializer,
                produceFile = { File(context.filesDir, "datastore/step_preferences.pb") }
            )

    }

}
