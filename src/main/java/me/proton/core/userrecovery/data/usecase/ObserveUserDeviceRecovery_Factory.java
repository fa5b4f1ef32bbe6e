/*
 * Assembles ObserveUserDeviceRecovery from five suppliers: the account manager, the
 * device-recovery-enabled check, the can-recover check, the user observer and the user settings
 * observer. The constructor and create only store these suppliers, so nothing is looked up until
 * get runs. Get then asks each supplier in turn and forwards the results to newInstance, in the
 * order the ObserveUserDeviceRecovery constructor expects.
 */
package me.proton.core.userrecovery.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.user.domain.usecase.ObserveUser;
import me.proton.core.userrecovery.domain.CanUserDeviceRecover;
import me.proton.core.userrecovery.domain.IsDeviceRecoveryEnabled;
import me.proton.core.usersettings.domain.usecase.ObserveUserSettings;

public final class ObserveUserDeviceRecovery_Factory implements Factory<ObserveUserDeviceRecovery> {
  /**
   * The fields are final and set once; they hold suppliers rather than values, so each lookup
   * happens inside get.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<IsDeviceRecoveryEnabled> isDeviceRecoveryEnabledProvider;

  private final Provider<CanUserDeviceRecover> canUserDeviceRecoverProvider;

  private final Provider<ObserveUser> observeUserProvider;

  private final Provider<ObserveUserSettings> observeUserSettingsProvider;

  public ObserveUserDeviceRecovery_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<IsDeviceRecoveryEnabled> isDeviceRecoveryEnabledProvider,
      Provider<CanUserDeviceRecover> canUserDeviceRecoverProvider,
      Provider<ObserveUser> observeUserProvider,
      Provider<ObserveUserSettings> observeUserSettingsProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.isDeviceRecoveryEnabledProvider = isDeviceRecoveryEnabledProvider;
    this.canUserDeviceRecoverProvider = canUserDeviceRecoverProvider;
    this.observeUserProvider = observeUserProvider;
    this.observeUserSettingsProvider = observeUserSettingsProvider;
  }

  @Override
  public ObserveUserDeviceRecovery get() {
    // The providers are resolved left to right in parameter order; if one throws, the call ends
    // before any use case is constructed.
    return newInstance(accountManagerProvider.get(), isDeviceRecoveryEnabledProvider.get(), canUserDeviceRecoverProvider.get(), observeUserProvider.get(), observeUserSettingsProvider.get());
  }

  public static ObserveUserDeviceRecovery_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<IsDeviceRecoveryEnabled> isDeviceRecoveryEnabledProvider,
      Provider<CanUserDeviceRecover> canUserDeviceRecoverProvider,
      Provider<ObserveUser> observeUserProvider,
      Provider<ObserveUserSettings> observeUserSettingsProvider) {
    // Static equivalent of the constructor. All five parameters have distinct types, so passing
    // them in the wrong order fails to compile instead of silently miswiring.
    return new ObserveUserDeviceRecovery_Factory(accountManagerProvider, isDeviceRecoveryEnabledProvider, canUserDeviceRecoverProvider, observeUserProvider, observeUserSettingsProvider);
  }

  public static ObserveUserDeviceRecovery newInstance(AccountManager accountManager,
      IsDeviceRecoveryEnabled isDeviceRecoveryEnabled,
      CanUserDeviceRecover canUserDeviceRecover, ObserveUser observeUser,
      ObserveUserSettings observeUserSettings) {
    // Constructs the use case straight from resolved dependencies, with no providers; get
    // delegates here after resolving all five.
    return new ObserveUserDeviceRecovery(accountManager, isDeviceRecoveryEnabled, canUserDeviceRecover, observeUser, observeUserSettings);
  }
}
