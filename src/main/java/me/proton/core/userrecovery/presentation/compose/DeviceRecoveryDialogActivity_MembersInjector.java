/*
 * Supplies the appTheme field of a DeviceRecoveryDialogActivity that already exists, taking the
 * value from a Provider, because Dagger does not construct the activity itself and can only fill
 * its members afterwards.
 */
package me.proton.core.userrecovery.presentation.compose;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.compose.theme.AppTheme;

public final class DeviceRecoveryDialogActivity_MembersInjector implements MembersInjector<DeviceRecoveryDialogActivity> {
  private final Provider<AppTheme> appThemeProvider;

  public DeviceRecoveryDialogActivity_MembersInjector(Provider<AppTheme> appThemeProvider) {
    this.appThemeProvider = appThemeProvider;
  }

  public static MembersInjector<DeviceRecoveryDialogActivity> create(
      Provider<AppTheme> appThemeProvider) {
    return new DeviceRecoveryDialogActivity_MembersInjector(appThemeProvider);
  }

  @Override
  public void injectMembers(DeviceRecoveryDialogActivity instance) {
    // Reads the provider once on each call, so each activity instance gets whatever the provider
    // returns at that moment.
    injectAppTheme(instance, appThemeProvider.get());
  }

  /**
   * Injects the appTheme field.
   */
  public static void injectAppTheme(DeviceRecoveryDialogActivity instance, AppTheme appTheme) {
    // This writes the field directly, so appTheme must stay visible to this package.
    instance.appTheme = appTheme;
  }
}
