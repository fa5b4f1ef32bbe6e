/*
 * Creates CreateLoginSsoSession objects for Dagger from an account workflow handler and a
 * PerformLoginSso use case. The factory stores both providers and resolves them only when get is
 * called.
 */
package me.proton.core.auth.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountWorkflowHandler;

public final class CreateLoginSsoSession_Factory implements Factory<CreateLoginSsoSession> {
  private final Provider<AccountWorkflowHandler> accountWorkflowProvider;

  private final Provider<PerformLoginSso> performLoginSsoProvider;

  public CreateLoginSsoSession_Factory(Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<PerformLoginSso> performLoginSsoProvider) {
    this.accountWorkflowProvider = accountWorkflowProvider;
    this.performLoginSsoProvider = performLoginSsoProvider;
  }

  @Override
  public CreateLoginSsoSession get() {
    // Each call queries the workflow provider first and the PerformLoginSso provider second, then
    // returns a new CreateLoginSsoSession. A failure in either provider propagates.
    return newInstance(accountWorkflowProvider.get(), performLoginSsoProvider.get());
  }

  public static CreateLoginSsoSession_Factory create(
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<PerformLoginSso> performLoginSsoProvider) {
    return new CreateLoginSsoSession_Factory(accountWorkflowProvider, performLoginSsoProvider);
  }

  /**
   * Direct constructor path that get delegates to.
   */
  public static CreateLoginSsoSession newInstance(AccountWorkflowHandler accountWorkflow,
      PerformLoginSso performLoginSso) {
    return new CreateLoginSsoSession(accountWorkflow, performLoginSso);
  }
}
