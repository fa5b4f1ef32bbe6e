/*
 * Creates CreateLoginSession objects for Dagger from an account workflow handler and a
 * PerformLogin use case. Both providers are resolved only inside get and passed through
 * newInstance.
 */
package me.proton.core.auth.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountWorkflowHandler;

public final class CreateLoginSession_Factory implements Factory<CreateLoginSession> {
  private final Provider<AccountWorkflowHandler> accountWorkflowProvider;

  private final Provider<PerformLogin> performLoginProvider;

  public CreateLoginSession_Factory(Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<PerformLogin> performLoginProvider) {
    this.accountWorkflowProvider = accountWorkflowProvider;
    this.performLoginProvider = performLoginProvider;
  }

  @Override
  public CreateLoginSession get() {
    // Yields a distinct CreateLoginSession on every call. The workflow provider is queried before
    // the PerformLogin provider.
    return newInstance(accountWorkflowProvider.get(), performLoginProvider.get());
  }

  public static CreateLoginSession_Factory create(
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<PerformLogin> performLoginProvider) {
    return new CreateLoginSession_Factory(accountWorkflowProvider, performLoginProvider);
  }

  /**
   * Lets callers that already hold both values construct the use case without providers.
   */
  public static CreateLoginSession newInstance(AccountWorkflowHandler accountWorkflow,
      PerformLogin performLogin) {
    return new CreateLoginSession(accountWorkflow, performLogin);
  }
}
