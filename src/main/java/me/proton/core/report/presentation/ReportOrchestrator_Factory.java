/*
 * Supplies ReportOrchestrator instances built from an AccountManager and a UserManager. get
 * resolves both providers on each call and forwards them to newInstance, so a new orchestrator is
 * made for each request. newInstance also serves callers that already hold both managers.
 */
package me.proton.core.report.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.user.domain.UserManager;

public final class ReportOrchestrator_Factory implements Factory<ReportOrchestrator> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public ReportOrchestrator_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ReportOrchestrator get() {
    return newInstance(accountManagerProvider.get(), userManagerProvider.get());
  }

  public static ReportOrchestrator_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new ReportOrchestrator_Factory(accountManagerProvider, userManagerProvider);
  }

  public static ReportOrchestrator newInstance(AccountManager accountManager,
      UserManager userManager) {
    return new ReportOrchestrator(accountManager, userManager);
  }
}
