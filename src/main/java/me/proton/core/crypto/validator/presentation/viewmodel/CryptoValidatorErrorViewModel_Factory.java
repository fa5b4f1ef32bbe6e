/*
 * Creates CryptoValidatorErrorViewModel from an AccountManager and a CryptoPrefs. Both are kept as
 * Providers, so neither is looked up until get() runs. The map binding in
 * CryptoValidatorErrorViewModel_HiltModules binds this view model type, and Dagger can satisfy it
 * through this factory.
 */
package me.proton.core.crypto.validator.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.crypto.validator.domain.prefs.CryptoPrefs;

public final class CryptoValidatorErrorViewModel_Factory implements Factory<CryptoValidatorErrorViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CryptoPrefs> cryptoPrefsProvider;

  public CryptoValidatorErrorViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<CryptoPrefs> cryptoPrefsProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.cryptoPrefsProvider = cryptoPrefsProvider;
  }

  @Override
  public CryptoValidatorErrorViewModel get() {
    // Every call returns a separate view model, built from whatever the two providers yield at
    // that moment.
    return newInstance(accountManagerProvider.get(), cryptoPrefsProvider.get());
  }

  public static CryptoValidatorErrorViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider, Provider<CryptoPrefs> cryptoPrefsProvider) {
    return new CryptoValidatorErrorViewModel_Factory(accountManagerProvider, cryptoPrefsProvider);
  }

  /**
   * Does no checking of its own: both arguments go straight to the constructor in this order.
   */
  public static CryptoValidatorErrorViewModel newInstance(AccountManager accountManager,
      CryptoPrefs cryptoPrefs) {
    return new CryptoValidatorErrorViewModel(accountManager, cryptoPrefs);
  }
}
