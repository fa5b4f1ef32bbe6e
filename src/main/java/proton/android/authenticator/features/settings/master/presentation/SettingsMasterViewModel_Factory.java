/*
 * Builds SettingsMasterViewModel instances for the dependency-injection graph. The constructor or
 * create() stores eleven providers, one for each use case the view model needs. Each get() call
 * reads every provider once and forwards the values, in declaration order, to newInstance, which
 * calls the view model's constructor. The factory keeps no other state, so every get() returns a
 * new view model, while the providers decide whether the use cases themselves are shared.
 */
package proton.android.authenticator.features.settings.master.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.settings.master.usecases.ExportEntriesUseCase;
import proton.android.authenticator.features.settings.master.usecases.ObserveUninstalledProtonApps;
import proton.android.authenticator.features.shared.app.usecases.GetAppVersionNameUseCase;
import proton.android.authenticator.features.shared.app.usecases.GetBuildFlavorUseCase;
import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase;
import proton.android.authenticator.features.shared.usecases.biometrics.AuthenticateBiometricUseCase;
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase;
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase;
import proton.android.authenticator.features.shared.usecases.snackbars.DispatchSnackbarEventUseCase;
import proton.android.authenticator.features.shared.users.usecases.ObserveIsUserAuthenticatedUseCase;
import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase;

public final class SettingsMasterViewModel_Factory implements Factory<SettingsMasterViewModel> {
  /**
   * Each provider field is final and assigned once in the constructor; holding providers delays
   * resolving a use case until get() runs.
   */
  private final Provider<GetBuildFlavorUseCase> getBuildFlavorUseCaseProvider;

  private final Provider<GetAppVersionNameUseCase> getAppVersionNameUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  /**
   * This provider feeds the newInstance parameter named observeProtonAppsUseCase; the names
   * differ, but the type ObserveUninstalledProtonApps ties them together.
   */
  private final Provider<ObserveUninstalledProtonApps> observeUninstalledProtonAppsProvider;

  private final Provider<ObserveUserUseCase> observeUserUseCaseProvider;

  private final Provider<AuthenticateBiometricUseCase> authenticateBiometricUseCaseProvider;

  private final Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider;

  private final Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider;

  private final Provider<ExportEntriesUseCase> exportEntriesUseCaseProvider;

  private final Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider;

  private final Provider<ObserveIsUserAuthenticatedUseCase> observeIsUserAuthenticatedUseCaseProvider;

  /**
   * Providers are only stored here and none is called, so building the factory does not yet create
   * any use case or view model.
   */
  public SettingsMasterViewModel_Factory(Provider<GetBuildFlavorUseCase> getBuildFlavorUseCaseProvider,
      Provider<GetAppVersionNameUseCase> getAppVersionNameUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<ObserveUninstalledProtonApps> observeUninstalledProtonAppsProvider,
      Provider<ObserveUserUseCase> observeUserUseCaseProvider,
      Provider<AuthenticateBiometricUseCase> authenticateBiometricUseCaseProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider,
      Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider,
      Provider<ExportEntriesUseCase> exportEntriesUseCaseProvider,
      Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider,
      Provider<ObserveIsUserAuthenticatedUseCase> observeIsUserAuthenticatedUseCaseProvider) {
    // Assignments match the parameter list one to one. Adding a dependency means adding a
    // parameter, a field and an assignment here, plus matching entries in create(), get() and
    // newInstance, in the same position each time.
    this.getBuildFlavorUseCaseProvider = getBuildFlavorUseCaseProvider;
    this.getAppVersionNameUseCaseProvider = getAppVersionNameUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.observeUninstalledProtonAppsProvider = observeUninstalledProtonAppsProvider;
    this.observeUserUseCaseProvider = observeUserUseCaseProvider;
    this.authenticateBiometricUseCaseProvider = authenticateBiometricUseCaseProvider;
    this.updateSettingsUseCaseProvider = updateSettingsUseCaseProvider;
    this.updateAppLockStateUseCaseProvider = updateAppLockStateUseCaseProvider;
    this.exportEntriesUseCaseProvider = exportEntriesUseCaseProvider;
    this.dispatchSnackbarEventUseCaseProvider = dispatchSnackbarEventUseCaseProvider;
    this.observeIsUserAuthenticatedUseCaseProvider = observeIsUserAuthenticatedUseCaseProvider;
  }

  /**
   * This is the Factory contract that the injection graph calls each time a
   * SettingsMasterViewModel is requested.
   */
  @Override
  public SettingsMasterViewModel get() {
    // All eleven provider calls run on every invocation, in the same order as newInstance's
    // parameters. Because the eleven types all differ, a misplaced argument fails to compile
    // instead of silently swapping dependencies.
    return newInstance(getBuildFlavorUseCaseProvider.get(), getAppVersionNameUseCaseProvider.get(), observeSettingsUseCaseProvider.get(), observeUninstalledProtonAppsProvider.get(), observeUserUseCaseProvider.get(), authenticateBiometricUseCaseProvider.get(), updateSettingsUseCaseProvider.get(), updateAppLockStateUseCaseProvider.get(), exportEntriesUseCaseProvider.get(), dispatchSnackbarEventUseCaseProvider.get(), observeIsUserAuthenticatedUseCaseProvider.get());
  }

  /**
   * Static entry point with the same parameters as the constructor; it adds no checks and only
   * wraps the providers in a new factory.
   */
  public static SettingsMasterViewModel_Factory create(
      Provider<GetBuildFlavorUseCase> getBuildFlavorUseCaseProvider,
      Provider<GetAppVersionNameUseCase> getAppVersionNameUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<ObserveUninstalledProtonApps> observeUninstalledProtonAppsProvider,
      Provider<ObserveUserUseCase> observeUserUseCaseProvider,
      Provider<AuthenticateBiometricUseCase> authenticateBiometricUseCaseProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider,
      Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider,
      Provider<ExportEntriesUseCase> exportEntriesUseCaseProvider,
      Provider<DispatchSnackbarEventUseCase> dispatchSnackbarEventUseCaseProvider,
      Provider<ObserveIsUserAuthenticatedUseCase> observeIsUserAuthenticatedUseCaseProvider) {
    return new SettingsMasterViewModel_Factory(getBuildFlavorUseCaseProvider, getAppVersionNameUseCaseProvider, observeSettingsUseCaseProvider, observeUninstalledProtonAppsProvider, observeUserUseCaseProvider, authenticateBiometricUseCaseProvider, updateSettingsUseCaseProvider, updateAppLockStateUseCaseProvider, exportEntriesUseCaseProvider, dispatchSnackbarEventUseCaseProvider, observeIsUserAuthenticatedUseCaseProvider);
  }

  /**
   * Usable without a factory when all eleven use cases are already at hand; it adds no null checks
   * before the constructor call.
   */
  public static SettingsMasterViewModel newInstance(GetBuildFlavorUseCase getBuildFlavorUseCase,
      GetAppVersionNameUseCase getAppVersionNameUseCase,
      ObserveSettingsUseCase observeSettingsUseCase,
      ObserveUninstalledProtonApps observeProtonAppsUseCase,
      ObserveUserUseCase observeUserUseCase,
      AuthenticateBiometricUseCase authenticateBiometricUseCase,
      UpdateSettingsUseCase updateSettingsUseCase,
      UpdateAppLockStateUseCase updateAppLockStateUseCase,
      ExportEntriesUseCase exportEntriesUseCase,
      DispatchSnackbarEventUseCase dispatchSnackbarEventUseCase,
      ObserveIsUserAuthenticatedUseCase observeIsUserAuthenticatedUseCase) {
    // Argument order must match the SettingsMasterViewModel constructor; the fourth argument,
    // observeProtonAppsUseCase, carries the ObserveUninstalledProtonApps value.
    return new SettingsMasterViewModel(getBuildFlavorUseCase, getAppVersionNameUseCase, observeSettingsUseCase, observeProtonAppsUseCase, observeUserUseCase, authenticateBiometricUseCase, updateSettingsUseCase, updateAppLockStateUseCase, exportEntriesUseCase, dispatchSnackbarEventUseCase, observeIsUserAuthenticatedUseCase);
  }
}
