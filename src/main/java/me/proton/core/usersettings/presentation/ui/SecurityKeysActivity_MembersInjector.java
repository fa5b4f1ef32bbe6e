/*
 * Sets the appTheme field of SecurityKeysActivity. injectMembers obtains one AppTheme from the
 * stored provider on each call and passes it to injectAppTheme, which assigns it directly and
 * replaces any earlier value.
 */
package me.proton.core.usersettings.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.compose.theme.AppTheme;

public final class SecurityKeysActivity_MembersInjector implements MembersInjector<SecurityKeysActivity> {
  private final Provider<AppTheme> appThemeProvider;

  public SecurityKeysActivity_MembersInjector(Provider<AppTheme> appThemeProvider) {
    this.appThemeProvider = appThemeProvider;
  }

  public static MembersInjector<SecurityKeysActivity> create(Provider<AppTheme> appThemeProvider) {
    return new SecurityKeysActivity_MembersInjector(appThemeProvider);
  }

  @Override
  public void injectMembers(SecurityKeysActivity instance) {
    // The provider is asked again on every call, so repeated injection may yield a different
    // AppTheme unless it is scoped.
    injectAppTheme(instance, appThemeProvider.get());
  }

  public static void injectAppTheme(SecurityKeysActivity instance, AppTheme appTheme) {
    instance.appTheme = appTheme;
  }
}
