/*
 * Builds CancelCreateAccountDialogViewModel instances from three dependencies: an
 * AccountWorkflowHandler, an AccountManager and a CoroutineScopeProvider. The constructor and
 * create each store one provider per dependency. get() resolves all three and passes them to the
 * static newInstance, which runs the view model constructor with them in that same order.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.accountmanager.domain.AccountWorkflowHandler;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class CancelCreateAccountDialogViewModel_Factory implements Factory<CancelCreateAccountDialogViewModel> {
  private final Provider<AccountWorkflowHandler> accountWorkflowHandlerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * This holds a provider of CoroutineScopeProvider, not a provider of a scope. Its get() returns
   * the CoroutineScopeProvider itself.
   */
  private final Provider<CoroutineScopeProvider> scopeProvider;

  public CancelCreateAccountDialogViewModel_Factory(
      Provider<AccountWorkflowHandler> accountWorkflowHandlerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.accountWorkflowHandlerProvider = accountWorkflowHandlerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CancelCreateAccountDialogViewModel get() {
    // Providers are resolved left to right each time get() runs: workflow handler, then account
    // manager, then scope provider. A new view model is returned on every call.
    return newInstance(accountWorkflowHandlerProvider.get(), accountManagerProvider.get(), scopeProvider.get());
  }

  public static CancelCreateAccountDialogViewModel_Factory create(
      Provider<AccountWorkflowHandler> accountWorkflowHandlerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    return new CancelCreateAccountDialogViewModel_Factory(accountWorkflowHandlerProvider, accountManagerProvider, scopeProvider);
  }

  public static CancelCreateAccountDialogViewModel newInstance(
      AccountWorkflowHandler accountWorkflowHandler, AccountManager accountManager,
      CoroutineScopeProvider scopeProvider) {
    // Argument order follows the view model constructor. The CoroutineScopeProvider is passed as
    // it is, not a scope taken from it.
    return new CancelCreateAccountDialogViewModel(accountWorkflowHandler, accountManager, scopeProvider);
  }
}
