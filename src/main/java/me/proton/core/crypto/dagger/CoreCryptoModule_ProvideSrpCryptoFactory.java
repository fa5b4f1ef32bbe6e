/*
 * Provides SrpCrypto by passing a DispatcherProvider, held in a field named scopeProvider, to
 * CoreCryptoModule.INSTANCE. A null result is rejected with a NullPointerException.
 */
package me.proton.core.crypto.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.crypto.common.srp.SrpCrypto;
import me.proton.core.util.kotlin.DispatcherProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreCryptoModule_ProvideSrpCryptoFactory implements Factory<SrpCrypto> {
  private final Provider<DispatcherProvider> scopeProvider;

  public CoreCryptoModule_ProvideSrpCryptoFactory(Provider<DispatcherProvider> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public SrpCrypto get() {
    // The provider is queried on each get, so each call hands the module whatever
    // DispatcherProvider that provider returns at that moment.
    return provideSrpCrypto(scopeProvider.get());
  }

  public static CoreCryptoModule_ProvideSrpCryptoFactory create(
      Provider<DispatcherProvider> scopeProvider) {
    return new CoreCryptoModule_ProvideSrpCryptoFactory(scopeProvider);
  }

  public static SrpCrypto provideSrpCrypto(DispatcherProvider scope) {
    return Preconditions.checkNotNullFromProvides(CoreCryptoModule.INSTANCE.provideSrpCrypto(scope));
  }
}
