/*
 * Builds UserSettingsViewModel for Dagger from four providers: the account manager, the
 * user-settings observer, and the crash-report and telemetry update actions. The constructor only
 * stores the providers. Each get() asks every provider for an instance and forwards them to
 * newInstance(), which calls the view model constructor in the same order.
 */
package me.proton.core.usersettings.presentation.compose.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.usersettings.domain.usecase.ObserveUserSettings;
import me.proton.core.usersettings.domain.usecase.PerformUpdateCrashReports;
import me.proton.core.usersettings.domain.usecase.PerformUpdateTelemetry;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserSettingsViewModel_Factory implements Factory<UserSettingsViewModel> {
  // Providers are stored instead of instances, so resolution waits until get(), and each call
  // receives whatever the providers return at that moment.
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ObserveUserSettings> observeUserSettingsProvider;

  private final Provider<PerformUpdateCrashReports> performUpdateCrashReportsProvider;

  private final Provider<PerformUpdateTelemetry> performUpdateTelemetryProvider;

  public UserSettingsViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<ObserveUserSettings> observeUserSettingsProvider,
      Provider<PerformUpdateCrashReports> performUpdateCrashReportsProvider,
      Provider<PerformUpdateTelemetry> performUpdateTelemetryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.observeUserSettingsProvider = observeUserSettingsProvider;
    this.performUpdateCrashReportsProvider = performUpdateCrashReportsProvider;
    this.performUpdateTelemetryProvider = performUpdateTelemetryProvider;
  }

  @Override
  public UserSettingsViewModel get() {
    // The argument order here must match newInstance() and the UserSettingsViewModel constructor:
    // accountManager, observeUserSettings, performUpdateCrashReports, then performUpdateTelemetry.
    // All four types differ, so a swapped pair fails to compile.
    return newInstance(accountManagerProvider.get(), observeUserSettingsProvider.get(), performUpdateCrashReportsProvider.get(), performUpdateTelemetryProvider.get());
  }

  public static UserSettingsViewModel_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<ObserveUserSettings> observeUserSettingsProvider,
      Provider<PerformUpdateCrashReports> performUpdateCrashReportsProvider,
      Provider<PerformUpdateTelemetry> performUpdateTelemetryProvider) {
    // This factory holds providers, so each call builds a new factory object rather than returning
    // a shared one.
    return new UserSettingsViewModel_Factory(accountManagerProvider, observeUserSettingsProvider, performUpdateCrashReportsProvider, performUpdateTelemetryProvider);
  }

  // Skips the providers and builds the view model directly from four arguments that are already
  // resolved.
  public static UserSettingsViewModel newInstance(AccountManager accountManager,
      ObserveUserSettings observeUserSettings,
      PerformUpdateCrashReports performUpdateCrashReports,
      PerformUpdateTelemetry performUpdateTelemetry) {
    return new UserSettingsViewModel(accountManager, observeUserSettings, performUpdateCrashReports, performUpdateTelemetry);
  }
}
