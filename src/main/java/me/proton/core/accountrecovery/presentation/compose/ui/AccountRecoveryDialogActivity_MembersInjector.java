/*
 * Fills the two injected fields of an AccountRecoveryDialogActivity after the activity object
 * already exists, because Android constructs activities itself and constructor injection cannot be
 * used. injectMembers asks each Provider for one value, an AppTheme and an
 * AccountManagerOrchestrator, and passes it to a static setter that assigns the activity field
 * directly.
 */
package me.proton.core.accountrecovery.presentation.compose.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.accountmanager.presentation.AccountManagerOrchestrator;
import me.proton.core.compose.theme.AppTheme;

@SuppressWarnings("nullness")
public final class AccountRecoveryDialogActivity_MembersInjector implements MembersInjector<AccountRecoveryDialogActivity> {
  private final Provider<AppTheme> appThemeProvider;

  private final Provider<AccountManagerOrchestrator> accountManagerOrchestratorProvider;

  public AccountRecoveryDialogActivity_MembersInjector(Provider<AppTheme> appThemeProvider,
      Provider<AccountManagerOrchestrator> accountManagerOrchestratorProvider) {
    this.appThemeProvider = appThemeProvider;
    this.accountManagerOrchestratorProvider = accountManagerOrchestratorProvider;
  }

  public static MembersInjector<AccountRecoveryDialogActivity> create(
      Provider<AppTheme> appThemeProvider,
      Provider<AccountManagerOrchestrator> accountManagerOrchestratorProvider) {
    return new AccountRecoveryDialogActivity_MembersInjector(appThemeProvider, accountManagerOrchestratorProvider);
  }

  @Override
  public void injectMembers(AccountRecoveryDialogActivity instance) {
    // The theme is assigned before the orchestrator, but neither setter reads the other field, so
    // this order carries no dependency.
    injectAppTheme(instance, appThemeProvider.get());
    injectAccountManagerOrchestrator(instance, accountManagerOrchestratorProvider.get());
  }

  public static void injectAppTheme(AccountRecoveryDialogActivity instance, AppTheme appTheme) {
    // Plain field assignment from another class requires appTheme to be non-private in the
    // activity; the static form lets a caller set it without going through a Provider.
    instance.appTheme = appTheme;
  }

  public static void injectAccountManagerOrchestrator(AccountRecoveryDialogActivity instance,
      AccountManagerOrchestrator accountManagerOrchestrator) {
    instance.accountManagerOrchestrator = accountManagerOrchestrator;
  }
}
