/*
 * Provides KeyStoreCrypto by calling CoreCryptoModule.INSTANCE with no inputs and rejecting a null
 * result. The factory holds no state, so create always returns the same instance from a lazily
 * initialised holder class. get still calls the module again on each request.
 */
package me.proton.core.crypto.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.proton.core.crypto.common.keystore.KeyStoreCrypto;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreCryptoModule_ProvideKeyStoreCryptoFactory implements Factory<KeyStoreCrypto> {
  @Override
  public KeyStoreCrypto get() {
    return provideKeyStoreCrypto();
  }

  public static CoreCryptoModule_ProvideKeyStoreCryptoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyStoreCrypto provideKeyStoreCrypto() {
    return Preconditions.checkNotNullFromProvides(CoreCryptoModule.INSTANCE.provideKeyStoreCrypto());
  }

  private static final class InstanceHolder {
    private static final CoreCryptoModule_ProvideKeyStoreCryptoFactory INSTANCE = new CoreCryptoModule_ProvideKeyStoreCryptoFactory();
  }
}
