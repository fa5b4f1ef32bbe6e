/*
 * Sets the AppTheme field of a DeviceSecretActivity. injectMembers reads the stored provider each
 * time it runs and hands the value to injectAppTheme, which is also usable on its own.
 */
package me.proton.core.auth.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.compose.theme.AppTheme;

public final class DeviceSecretActivity_MembersInjector implements MembersInjector<DeviceSecretActivity> {
  private final Provider<AppTheme> appThemeProvider;

  public DeviceSecretActivity_MembersInjector(Provider<AppTheme> appThemeProvider) {
    this.appThemeProvider = appThemeProvider;
  }

  public static MembersInjector<DeviceSecretActivity> create(Provider<AppTheme> appThemeProvider) {
    return new DeviceSecretActivity_MembersInjector(appThemeProvider);
  }

  @Override
  public void injectMembers(DeviceSecretActivity instance) {
    // This is the only place the provider is read.
    injectAppTheme(instance, appThemeProvider.get());
  }

  public static void injectAppTheme(DeviceSecretActivity instance, AppTheme appTheme) {
    instance.appTheme = appTheme;
  }
}
