/*
 * Builds AccountSettingsViewModel instances for Dagger from five providers: the account manager,
 * the FIDO2 feature check, the user and user-settings observers, and the telemetry manager. create
 * only stores the providers. Each get() draws one value from every provider and passes them, in a
 * fixed order, to newInstance, which calls the view-model constructor. newInstance can also be
 * called directly with ready values, for example in a test.
 */
package me.proton.core.accountmanager.presentation.compose.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.auth.domain.feature.IsFido2Enabled;
import me.proton.core.telemetry.domain.TelemetryManager;
import me.proton.core.user.domain.usecase.ObserveUser;
import me.proton.core.usersettings.domain.usecase.ObserveUserSettings;

public final class AccountSettingsViewModel_Factory implements Factory<AccountSettingsViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<IsFido2Enabled> isFido2EnabledProvider;

  private final Provider<ObserveUser> observeUserProvider;

  private final Provider<ObserveUserSettings> observeUserSettingsProvider;

  private final Provider<TelemetryManager> telemetryManagerProvider;

  public AccountSettingsViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<IsFido2Enabled> isFido2EnabledProvider, Provider<ObserveUser> observeUserProvider,
      Provider<ObserveUserSettings> observeUserSettingsProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.isFido2EnabledProvider = isFido2EnabledProvider;
    this.observeUserProvider = observeUserProvider;
    this.observeUserSettingsProvider = observeUserSettingsProvider;
    this.telemetryManagerProvider = telemetryManagerProvider;
  }

  /**
   * Resolves all five providers again on every call, so each call returns a separate view model.
   * The providers are read in constructor-argument order.
   */
  @Override
  public AccountSettingsViewModel get() {
    return newInstance(accountManagerProvider.get(), isFido2EnabledProvider.get(), observeUserProvider.get(), observeUserSettingsProvider.get(), telemetryManagerProvider.get());
  }

  /**
   * Only stores the providers, and nothing is resolved until get() is called. If a provider is
   * null, the failure shows up at get() time, not here.
   */
  public static AccountSettingsViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<IsFido2Enabled> isFido2EnabledProvider, Provider<ObserveUser> observeUserProvider,
      Provider<ObserveUserSettings> observeUserSettingsProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    return new AccountSettingsViewModel_Factory(accountManagerProvider, isFido2EnabledProvider, observeUserProvider, observeUserSettingsProvider, telemetryManagerProvider);
  }

  /**
   * The argument order must match the AccountSettingsViewModel constructor exactly, because values
   * are passed by position. Swapping two providers of the same type would compile without error.
   */
  public static AccountSettingsViewModel newInstance(AccountManager accountManager,
      IsFido2Enabled isFido2Enabled, ObserveUser observeUser,
      ObserveUserSettings observeUserSettings, TelemetryManager telemetryManager) {
    return new AccountSettingsViewModel(accountManager, isFido2Enabled, observeUser, observeUserSettings, telemetryManager);
  }
}
