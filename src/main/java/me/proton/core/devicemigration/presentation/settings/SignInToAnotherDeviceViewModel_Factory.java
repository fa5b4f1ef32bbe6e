/*
 * Builds SignInToAnotherDeviceViewModel instances for Dagger from two providers: an account
 * manager and the migration-availability check. The constructor only stores the providers. They
 * are resolved inside get(), so each get() call asks them for current values and passes those to
 * newInstance, which calls the view model constructor directly.
 */
package me.proton.core.devicemigration.presentation.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.devicemigration.domain.usecase.IsEasyDeviceMigrationAvailable;

public final class SignInToAnotherDeviceViewModel_Factory implements Factory<SignInToAnotherDeviceViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<IsEasyDeviceMigrationAvailable> isEasyDeviceMigrationAvailableProvider;

  public SignInToAnotherDeviceViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<IsEasyDeviceMigrationAvailable> isEasyDeviceMigrationAvailableProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.isEasyDeviceMigrationAvailableProvider = isEasyDeviceMigrationAvailableProvider;
  }

  @Override
  public SignInToAnotherDeviceViewModel get() {
    // Each call constructs a new view model. Whether the two dependencies are shared between view
    // models depends on how their providers are scoped.
    return newInstance(accountManagerProvider.get(), isEasyDeviceMigrationAvailableProvider.get());
  }

  public static SignInToAnotherDeviceViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<IsEasyDeviceMigrationAvailable> isEasyDeviceMigrationAvailableProvider) {
    return new SignInToAnotherDeviceViewModel_Factory(accountManagerProvider, isEasyDeviceMigrationAvailableProvider);
  }

  /**
   * Arguments must be passed in the order the view model constructor declares them, the same order
   * get() uses.
   */
  public static SignInToAnotherDeviceViewModel newInstance(AccountManager accountManager,
      IsEasyDeviceMigrationAvailable isEasyDeviceMigrationAvailable) {
    return new SignInToAnotherDeviceViewModel(accountManager, isEasyDeviceMigrationAvailable);
  }
}
