/*
 * Supplies CreateLoginLessSession objects for Dagger from a required account type, an account
 * workflow handler and a PerformLoginLess use case from the same package. The providers stay
 * unresolved until get, which reads each of them once and forwards the results through newInstance
 * to the constructor.
 */
package me.proton.core.auth.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.entity.AccountType;
import me.proton.core.accountmanager.domain.AccountWorkflowHandler;

public final class CreateLoginLessSession_Factory implements Factory<CreateLoginLessSession> {
  private final Provider<AccountType> requiredAccountTypeProvider;

  private final Provider<AccountWorkflowHandler> accountWorkflowProvider;

  private final Provider<PerformLoginLess> performLoginLessProvider;

  public CreateLoginLessSession_Factory(Provider<AccountType> requiredAccountTypeProvider,
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<PerformLoginLess> performLoginLessProvider) {
    this.requiredAccountTypeProvider = requiredAccountTypeProvider;
    this.accountWorkflowProvider = accountWorkflowProvider;
    this.performLoginLessProvider = performLoginLessProvider;
  }

  @Override
  public CreateLoginLessSession get() {
    // Each call reads the account type provider anew. A provider that returns different values
    // over time therefore yields differently configured instances.
    return newInstance(requiredAccountTypeProvider.get(), accountWorkflowProvider.get(), performLoginLessProvider.get());
  }

  public static CreateLoginLessSession_Factory create(
      Provider<AccountType> requiredAccountTypeProvider,
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<PerformLoginLess> performLoginLessProvider) {
    return new CreateLoginLessSession_Factory(requiredAccountTypeProvider, accountWorkflowProvider, performLoginLessProvider);
  }

  /**
   * Direct construction path that takes resolved values; get delegates to it.
   */
  public static CreateLoginLessSession newInstance(AccountType requiredAccountType,
      AccountWorkflowHandler accountWorkflow, PerformLoginLess performLoginLess) {
    return new CreateLoginLessSession(requiredAccountType, accountWorkflow, performLoginLess);
  }
}
