/*
 * Injects the single AppTheme field of a PasswordResetDialogActivity: injectMembers obtains a
 * theme from the held Provider and the static injectAppTheme assigns it straight to the activity's
 * field.
 */
package me.proton.core.accountrecovery.presentation.compose.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.compose.theme.AppTheme;

@SuppressWarnings("nullness")
public final class PasswordResetDialogActivity_MembersInjector implements MembersInjector<PasswordResetDialogActivity> {
  private final Provider<AppTheme> appThemeProvider;

  public PasswordResetDialogActivity_MembersInjector(Provider<AppTheme> appThemeProvider) {
    this.appThemeProvider = appThemeProvider;
  }

  public static MembersInjector<PasswordResetDialogActivity> create(
      Provider<AppTheme> appThemeProvider) {
    return new PasswordResetDialogActivity_MembersInjector(appThemeProvider);
  }

  @Override
  public void injectMembers(PasswordResetDialogActivity instance) {
    // Provider.get() runs on every injectMembers call, so each activity gets whatever the Provider
    // returns at that moment.
    injectAppTheme(instance, appThemeProvider.get());
  }

  public static void injectAppTheme(PasswordResetDialogActivity instance, AppTheme appTheme) {
    instance.appTheme = appTheme;
  }
}
