/*
 * Supplies CryptoValidator objects built from four dependencies: an Application, a KeyStoreCrypto,
 * a CryptoPrefs and a CoroutineScopeProvider. create() and the constructor only store the four
 * providers and resolve nothing. get() resolves all four and passes them to newInstance, which
 * calls the CryptoValidator constructor directly. A caller that already holds the values can skip
 * the providers by calling newInstance itself.
 */
package me.proton.core.crypto.validator.presentation;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.keystore.KeyStoreCrypto;
import me.proton.core.crypto.validator.domain.prefs.CryptoPrefs;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class CryptoValidator_Factory implements Factory<CryptoValidator> {
  private final Provider<Application> applicationProvider;

  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  private final Provider<CryptoPrefs> cryptoPrefsProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public CryptoValidator_Factory(Provider<Application> applicationProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider, Provider<CryptoPrefs> cryptoPrefsProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.applicationProvider = applicationProvider;
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
    this.cryptoPrefsProvider = cryptoPrefsProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CryptoValidator get() {
    // The providers are read in the same order as the constructor parameters. Whether a provider
    // returns a shared object or a fresh one depends on how that dependency is bound, not on this
    // factory.
    return newInstance(applicationProvider.get(), keyStoreCryptoProvider.get(), cryptoPrefsProvider.get(), scopeProvider.get());
  }

  public static CryptoValidator_Factory create(Provider<Application> applicationProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider, Provider<CryptoPrefs> cryptoPrefsProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    return new CryptoValidator_Factory(applicationProvider, keyStoreCryptoProvider, cryptoPrefsProvider, scopeProvider);
  }

  /**
   * Keep this parameter order in step with the CryptoValidator constructor and with get(), because
   * both call sites pass arguments by position.
   */
  public static CryptoValidator newInstance(Application application,
      KeyStoreCrypto keyStoreCrypto, CryptoPrefs cryptoPrefs, CoroutineScopeProvider scopeProvider) {
    return new CryptoValidator(application, keyStoreCrypto, cryptoPrefs, scopeProvider);
  }
}
