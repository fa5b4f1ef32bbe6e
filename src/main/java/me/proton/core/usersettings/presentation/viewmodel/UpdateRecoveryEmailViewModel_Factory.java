/*
 * Builds UpdateRecoveryEmailViewModel from three dependencies. The constructor stores one provider
 * for each dependency. get resolves all three and hands the values to newInstance, which calls the
 * view model's constructor in the same order. create wraps the constructor. newInstance accepts
 * values that are already resolved.
 */
package me.proton.core.usersettings.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.keystore.KeyStoreCrypto;
import me.proton.core.usersettings.domain.usecase.GetUserSettings;
import me.proton.core.usersettings.domain.usecase.PerformUpdateRecoveryEmail;

public final class UpdateRecoveryEmailViewModel_Factory implements Factory<UpdateRecoveryEmailViewModel> {
  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  private final Provider<GetUserSettings> getUserSettingsProvider;

  private final Provider<PerformUpdateRecoveryEmail> performUpdateRecoveryEmailProvider;

  public UpdateRecoveryEmailViewModel_Factory(Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<GetUserSettings> getUserSettingsProvider,
      Provider<PerformUpdateRecoveryEmail> performUpdateRecoveryEmailProvider) {
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
    this.getUserSettingsProvider = getUserSettingsProvider;
    this.performUpdateRecoveryEmailProvider = performUpdateRecoveryEmailProvider;
  }

  @Override
  public UpdateRecoveryEmailViewModel get() {
    // Each call resolves the three providers left to right and returns a new view model; nothing
    // is cached.
    return newInstance(keyStoreCryptoProvider.get(), getUserSettingsProvider.get(), performUpdateRecoveryEmailProvider.get());
  }

  public static UpdateRecoveryEmailViewModel_Factory create(
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<GetUserSettings> getUserSettingsProvider,
      Provider<PerformUpdateRecoveryEmail> performUpdateRecoveryEmailProvider) {
    // Stores the providers without null checks; a null provider fails only when get uses it.
    return new UpdateRecoveryEmailViewModel_Factory(keyStoreCryptoProvider, getUserSettingsProvider, performUpdateRecoveryEmailProvider);
  }

  public static UpdateRecoveryEmailViewModel newInstance(KeyStoreCrypto keyStoreCrypto,
      GetUserSettings getUserSettings, PerformUpdateRecoveryEmail performUpdateRecoveryEmail) {
    // Passes the arguments unchanged, in the order the view model's constructor declares them.
    return new UpdateRecoveryEmailViewModel(keyStoreCrypto, getUserSettings, performUpdateRecoveryEmail);
  }
}
