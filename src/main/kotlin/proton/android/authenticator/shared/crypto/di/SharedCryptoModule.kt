/*
 * Binds the encryption context provider to the key store implementation as a singleton, so all
 * callers share the one context object it holds.
 */
package proton.android.authenticator.shared.crypto.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider
import proton.android.authenticator.shared.crypto.infrastructure.contexts.KeyStoreEncryptionContextProvider

@Module
abstract class SharedCryptoModule {

    @Binds
    @Singleton
    internal abstract fun bindEncryptionContextProvider(impl: KeyStoreEncryptionContextProvider): EncryptionContextProvider

}
