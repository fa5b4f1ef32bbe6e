/*
 * Sets the AppTheme field of a DeviceApprovalActivity. injectMembers takes one value from the
 * stored provider each time it runs and assigns it through injectAppTheme, which callers may also
 * use directly.
 */
package me.proton.core.auth.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.compose.theme.AppTheme;

public final class DeviceApprovalActivity_MembersInjector implements MembersInjector<DeviceApprovalActivity> {
  private final Provider<AppTheme> appThemeProvider;

  public DeviceApprovalActivity_MembersInjector(Provider<AppTheme> appThemeProvider) {
    this.appThemeProvider = appThemeProvider;
  }

  public static MembersInjector<DeviceApprovalActivity> create(Provider<AppTheme> appThemeProvider) {
    return new DeviceApprovalActivity_MembersInjector(appThemeProvider);
  }

  @Override
  public void injectMembers(DeviceApprovalActivity instance) {
    // The provider is read only here, once for each injectMembers call.
    injectAppTheme(instance, appThemeProvider.get());
  }

  public static void injectAppTheme(DeviceApprovalActivity instance, AppTheme appTheme) {
    instance.appTheme = appTheme;
  }
}
