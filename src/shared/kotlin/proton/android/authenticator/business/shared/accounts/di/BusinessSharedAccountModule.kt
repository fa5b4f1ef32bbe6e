/*
 * Tells Hilt how to build the one AppDatabase and hands that same instance out under each of the
 * account library's database interfaces. Every binding maps one interface to AppDatabase, whose
 * provider is singleton-scoped, so all the library's modules read and write the same Room
 * database.
 */
package proton.android.authenticator.business.shared.accounts.di

import android.content.Context
import androidx.room.Room
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.proton.core.account.data.db.AccountDatabase
import me.proton.core.auth.data.db.AuthDatabase
import me.proton.core.challenge.data.db.ChallengeDatabase
import me.proton.core.humanverification.data.db.HumanVerificationDatabase
import me.proton.core.keytransparency.data.local.KeyTransparencyDatabase
import me.proton.core.userrecovery.data.db.DeviceRecoveryDatabase
import me.proton.core.eventmanager.data.db.EventMetadataDatabase
import me.proton.core.featureflag.data.db.FeatureFlagDatabase
import me.proton.core.notification.data.local.db.NotificationDatabase
import me.proton.core.push.data.local.db.PushDatabase
import me.proton.core.telemetry.data.db.TelemetryDatabase
import me.proton.core.key.data.db.KeySaltDatabase
import me.proton.core.key.data.db.PublicAddressDatabase
import me.proton.core.user.data.db.AddressDatabase
import me.proton.core.user.data.db.UserDatabase
import me.proton.core.usersettings.data.db.OrganizationDatabase
import me.proton.core.usersettings.data.db.UserSettingsDatabase
import proton.android.authenticator.business.shared.accounts.db.AppDatabase

/** The account library's database, as each of its modules asks for it. */
@Module
@InstallIn(SingletonComponent::class)
abstract class BusinessSharedAccountModule {

    /**
     * A Binds method only casts: asking for AccountDatabase returns the singleton AppDatabase and
     * creates no new object. Each interface may be bound only once in the component, so a second
     * binding elsewhere fails Hilt's graph check.
     */
    @Binds
    abstract fun bindAccountDatabase(db: AppDatabase): AccountDatabase

    @Binds
    abstract fun bindUserDatabase(db: AppDatabase): UserDatabase

    @Binds
    abstract fun bindAddressDatabase(db: AppDatabase): AddressDatabase

    @Binds
    abstract fun bindKeySaltDatabase(db: AppDatabase): KeySaltDatabase

    @Binds
    abstract fun bindPublicAddressDatabase(db: AppDatabase): PublicAddressDatabase

    @Binds
    abstract fun bindUserSettingsDatabase(db: AppDatabase): UserSettingsDatabase

    @Binds
    abstract fun bindOrganizationDatabase(db: AppDatabase): OrganizationDatabase

    @Binds
    abstract fun bindEventMetadataDatabase(db: AppDatabase): EventMetadataDatabase

    @Binds
    abstract fun bindFeatureFlagDatabase(db: AppDatabase): FeatureFlagDatabase

    @Binds
    abstract fun bindTelemetryDatabase(db: AppDatabase): TelemetryDatabase

    @Binds
    abstract fun bindChallengeDatabase(db: AppDatabase): ChallengeDatabase

    @Binds
    abstract fun bindPushDatabase(db: AppDatabase): PushDatabase

    @Binds
    abstract fun bindNotificationDatabase(db: AppDatabase): NotificationDatabase

    @Binds
    abstract fun bindAuthDatabase(db: AppDatabase): AuthDatabase

    @Binds
    abstract fun bindHumanVerificationDatabase(db: AppDatabase): HumanVerificationDatabase

    /**
     * The last two bindings follow the same pattern. An interface that AppDatabase implements but
     * that has no binding here cannot be injected by that type.
     */
    @Binds
    abstract fun bindKeyTransparencyDatabase(db: AppDatabase): KeyTransparencyDatabase

    @Binds
    abstract fun bindDeviceRecoveryDatabase(db: AppDatabase): DeviceRecoveryDatabase

    /**
     * The provider lives in the companion because the module class is abstract, and Dagger calls
     * it without an instance.
     */
    companion object {

        /**
         * Singleton scope makes Hilt build the database once per application, from the application
         * context. build() does not open the file; Room opens it on the first query.
         */
        @Provides
        @Singleton
        fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME).build()
    }
}
