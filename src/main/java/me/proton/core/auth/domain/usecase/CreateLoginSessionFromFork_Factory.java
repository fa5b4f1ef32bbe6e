/*
 * Builds CreateLoginSessionFromFork objects for Dagger from an account repository, an account
 * workflow handler and a user manager. Unlike the other session factories here, it takes no
 * account type and no Perform use case. Its three providers are resolved only when get runs.
 */
package me.proton.core.auth.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.repository.AccountRepository;
import me.proton.core.accountmanager.domain.AccountWorkflowHandler;
import me.proton.core.user.domain.UserManager;

public final class CreateLoginSessionFromFork_Factory implements Factory<CreateLoginSessionFromFork> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AccountWorkflowHandler> accountWorkflowHandlerProvider;

  private final Provider<UserManager> userManagerProvider;

  public CreateLoginSessionFromFork_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountWorkflowHandler> accountWorkflowHandlerProvider,
      Provider<UserManager> userManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountWorkflowHandlerProvider = accountWorkflowHandlerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public CreateLoginSessionFromFork get() {
    // Queries the repository, workflow handler and user manager providers in that order, then
    // returns a new instance. An exception from any of them propagates and nothing is built.
    return newInstance(accountRepositoryProvider.get(), accountWorkflowHandlerProvider.get(), userManagerProvider.get());
  }

  public static CreateLoginSessionFromFork_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountWorkflowHandler> accountWorkflowHandlerProvider,
      Provider<UserManager> userManagerProvider) {
    return new CreateLoginSessionFromFork_Factory(accountRepositoryProvider, accountWorkflowHandlerProvider, userManagerProvider);
  }

  /**
   * Takes the same three values, in the same order, as the constructor it calls.
   */
  public static CreateLoginSessionFromFork newInstance(AccountRepository accountRepository,
      AccountWorkflowHandler accountWorkflowHandler, UserManager userManager) {
    return new CreateLoginSessionFromFork(accountRepository, accountWorkflowHandler, userManager);
  }
}
