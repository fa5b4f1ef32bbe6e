/*
 * Provides the crypto services as app-wide singletons. The key store crypto and SRP crypto are
 * built first and then combined into the CryptoContext, whose OpenPGP part is the default
 * GOpenPGPCrypto.
 */
package me.proton.core.crypto.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.proton.core.crypto.android.context.AndroidCryptoContext
import me.proton.core.crypto.android.keystore.AndroidKeyStoreCrypto
import me.proton.core.crypto.android.srp.GOpenPGPSrpChallenge
import me.proton.core.crypto.android.srp.GOpenPGPSrpCrypto
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.crypto.common.srp.SrpChallenge
import me.proton.core.crypto.common.srp.SrpCrypto
import me.proton.core.util.kotlin.DispatcherProvider
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CoreCryptoModule {

    @Provides
    @Singleton
    fun provideCryptoContext(keyStoreCrypto: KeyStoreCrypto, srpCrypto: SrpCrypto): CryptoContext =
        AndroidCryptoContext(keyStoreCrypto = keyStoreCrypto, srpCrypto = srpCrypto)

    /**
     * Returns the shared default instance, so injected users and direct users of
     * AndroidKeyStoreCrypto.default hold the same object.
     */
    @Provides
    @Singleton
    fun provideKeyStoreCrypto(): KeyStoreCrypto = AndroidKeyStoreCrypto.default

    /**
     * SRP work runs on the dispatcher provider's Comp context.
     */
    @Provides
    @Singleton
    fun provideSrpCrypto(scope: DispatcherProvider): SrpCrypto = GOpenPGPSrpCrypto(scope.Comp)

    @Provides
    @Singleton
    fun provideSrpChallenge(): SrpChallenge = GOpenPGPSrpChallenge()
}
