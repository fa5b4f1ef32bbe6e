/*
 * Builds TwoFAInputDialogViewModel instances for Dagger from five Providers kept in fields. get()
 * asks each Provider for a value on every call and passes the results to the static newInstance,
 * which calls the constructor, so each get() returns a new view model. create() is a static
 * equivalent of the constructor. Whether the dependencies themselves are shared between view
 * models depends on how each Provider is scoped.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.auth.domain.feature.IsFido2Enabled;
import me.proton.core.auth.domain.usecase.GetAuthInfoSrp;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.usersettings.domain.usecase.GetUserSettings;

public final class TwoFAInputDialogViewModel_Factory implements Factory<TwoFAInputDialogViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<GetAuthInfoSrp> getAuthInfoSrpProvider;

  private final Provider<GetUserSettings> getUserSettingsProvider;

  private final Provider<IsFido2Enabled> isFido2EnabledProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get() runs.
   */
  public TwoFAInputDialogViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<GetAuthInfoSrp> getAuthInfoSrpProvider,
      Provider<GetUserSettings> getUserSettingsProvider,
      Provider<IsFido2Enabled> isFido2EnabledProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.getAuthInfoSrpProvider = getAuthInfoSrpProvider;
    this.getUserSettingsProvider = getUserSettingsProvider;
    this.isFido2EnabledProvider = isFido2EnabledProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public TwoFAInputDialogViewModel get() {
    // Arguments follow newInstance's parameter order: account manager, SRP auth info, user
    // settings, FIDO2 check, observability. A Provider that throws here aborts the whole get().
    return newInstance(accountManagerProvider.get(), getAuthInfoSrpProvider.get(), getUserSettingsProvider.get(), isFido2EnabledProvider.get(), observabilityManagerProvider.get());
  }

  public static TwoFAInputDialogViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<GetAuthInfoSrp> getAuthInfoSrpProvider,
      Provider<GetUserSettings> getUserSettingsProvider,
      Provider<IsFido2Enabled> isFido2EnabledProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new TwoFAInputDialogViewModel_Factory(accountManagerProvider, getAuthInfoSrpProvider, getUserSettingsProvider, isFido2EnabledProvider, observabilityManagerProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called without any Provider; get()
   * delegates here after resolving its providers.
   */
  public static TwoFAInputDialogViewModel newInstance(AccountManager accountManager,
      GetAuthInfoSrp getAuthInfoSrp, GetUserSettings getUserSettings,
      IsFido2Enabled isFido2Enabled, ObservabilityManager observabilityManager) {
    return new TwoFAInputDialogViewModel(accountManager, getAuthInfoSrp, getUserSettings, isFido2Enabled, observabilityManager);
  }
}
