/*
 * Builds a CryptoContext from a KeyStoreCrypto and an SrpCrypto by delegating to
 * CoreCryptoModule.INSTANCE. A null result is rejected with an exception, so consumers never
 * receive null from this factory.
 */
package me.proton.core.crypto.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.crypto.common.keystore.KeyStoreCrypto;
import me.proton.core.crypto.common.srp.SrpCrypto;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreCryptoModule_ProvideCryptoContextFactory implements Factory<CryptoContext> {
  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  private final Provider<SrpCrypto> srpCryptoProvider;

  public CoreCryptoModule_ProvideCryptoContextFactory(Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<SrpCrypto> srpCryptoProvider) {
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
    this.srpCryptoProvider = srpCryptoProvider;
  }

  @Override
  public CryptoContext get() {
    // Both providers are asked on every call, key store first and then SRP, because Java evaluates
    // arguments left to right. Whether they return the same objects each time is up to those
    // providers.
    return provideCryptoContext(keyStoreCryptoProvider.get(), srpCryptoProvider.get());
  }

  public static CoreCryptoModule_ProvideCryptoContextFactory create(
      Provider<KeyStoreCrypto> keyStoreCryptoProvider, Provider<SrpCrypto> srpCryptoProvider) {
    return new CoreCryptoModule_ProvideCryptoContextFactory(keyStoreCryptoProvider, srpCryptoProvider);
  }

  public static CryptoContext provideCryptoContext(KeyStoreCrypto keyStoreCrypto,
      SrpCrypto srpCrypto) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null does not pass into the graph.
    return Preconditions.checkNotNullFromProvides(CoreCryptoModule.INSTANCE.provideCryptoContext(keyStoreCrypto, srpCrypto));
  }
}
