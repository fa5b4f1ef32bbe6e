/*
 * Sets the appTheme and accountManager fields of an already created SignOutDialogActivity from two
 * Dagger providers. create wraps the providers in an injector. injectMembers takes one value from
 * each provider and passes it to the static setters, which can also be called on their own.
 */
package me.proton.core.accountmanager.presentation.compose;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.compose.theme.AppTheme;

public final class SignOutDialogActivity_MembersInjector implements MembersInjector<SignOutDialogActivity> {
  private final Provider<AppTheme> appThemeProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public SignOutDialogActivity_MembersInjector(Provider<AppTheme> appThemeProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.appThemeProvider = appThemeProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<SignOutDialogActivity> create(Provider<AppTheme> appThemeProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new SignOutDialogActivity_MembersInjector(appThemeProvider, accountManagerProvider);
  }

  /**
   * Calls get() on each provider every time an activity is injected, so a provider that builds
   * fresh objects gives each activity its own values. The theme is assigned before the account
   * manager.
   */
  @Override
  public void injectMembers(SignOutDialogActivity instance) {
    injectAppTheme(instance, appThemeProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAppTheme(SignOutDialogActivity instance, AppTheme appTheme) {
    instance.appTheme = appTheme;
  }

  public static void injectAccountManager(SignOutDialogActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
