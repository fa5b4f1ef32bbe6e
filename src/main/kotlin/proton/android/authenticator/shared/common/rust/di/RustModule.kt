/*
 * Provides the native library's objects as app-wide singletons behind their interfaces, each made
 * once on first injection. Logger registration sits in the client's provider, so it happens when
 * the client is first injected, not when the module loads.
 */
package proton.android.authenticator.shared.common.rust.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import proton.android.authenticator.commonrust.AuthenticatorCrypto
import proton.android.authenticator.commonrust.AuthenticatorCryptoInterface
import proton.android.authenticator.commonrust.AuthenticatorImporter
import proton.android.authenticator.commonrust.AuthenticatorImporterInterface
import proton.android.authenticator.commonrust.AuthenticatorIssuerMapper
import proton.android.authenticator.commonrust.AuthenticatorIssuerMapperInterface
import proton.android.authenticator.commonrust.AuthenticatorMobileClient
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.commonrust.MobileTotpGenerator
import proton.android.authenticator.commonrust.MobileTotpGeneratorInterface
import proton.android.authenticator.commonrust.SyncOperationChecker
import proton.android.authenticator.commonrust.SyncOperationCheckerInterface
import proton.android.authenticator.commonrust.registerAuthenticatorLogger
import proton.android.authenticator.shared.common.rust.RustLogger
import proton.android.authenticator.shared.common.rust.SystemTimeProvider

@Module
@InstallIn(SingletonComponent::class)
object RustModule {

    // The client is the first piece of the library the app uses; the library's log goes to the
    // app's log from then on.
    @[Provides Singleton]
    fun provideAuthenticatorMobileClient(): AuthenticatorMobileClientInterface {
        // Registered before the client is built, so whatever the client logs while being made is
        // already forwarded.
        registerAuthenticatorLogger(RustLogger)
        return AuthenticatorMobileClient()
    }

    @[Provides Singleton]
    /**
     * The crypto object is built with no arguments and shared by every caller.
     */
    fun provideAuthenticatorCrypto(): AuthenticatorCryptoInterface = AuthenticatorCrypto()

    @[Provides Singleton]
    /**
     * One importer shared by every caller.
     */
    fun provideAuthenticatorImporter(): AuthenticatorImporterInterface = AuthenticatorImporter()

    @[Provides Singleton]
    /**
     * One issuer mapper shared by every caller.
     */
    fun provideAuthenticatorIssuerMapper(): AuthenticatorIssuerMapperInterface = AuthenticatorIssuerMapper()

    // Codes every second, changed or not, so that a screen can show the time left with them.
    @[Provides Singleton]
    /**
     * The generator's clock is the device clock in whole seconds; with a 30-second code period,
     * the same code comes about thirty times before the next one.
     */
    fun provideMobileTotpGenerator(): MobileTotpGeneratorInterface = MobileTotpGenerator(
        periodMs = 1_000u,
        onlyOnCodeChange = false,
        currentTime = SystemTimeProvider,
    )

    @[Provides Singleton]
    /**
     * One sync operation checker shared by every caller.
     */
    fun provideSyncOperationChecker(): SyncOperationCheckerInterface = SyncOperationChecker()
}
