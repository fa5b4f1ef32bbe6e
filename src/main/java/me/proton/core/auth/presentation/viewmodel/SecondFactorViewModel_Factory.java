/*
 * Builds SecondFactorViewModel instances for Dagger from seven providers: account workflow
 * handler, the PerformSecondFactor use case, post-login account setup, session provider, account
 * manager, FIDO2 flag and observability manager. Construction only stores the providers. Each get
 * resolves all seven in that order and passes them through newInstance to the view model
 * constructor, whose parameter order newInstance mirrors.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.accountmanager.domain.AccountWorkflowHandler;
import me.proton.core.auth.domain.feature.IsFido2Enabled;
import me.proton.core.auth.domain.usecase.PerformSecondFactor;
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup;
import me.proton.core.network.domain.session.SessionProvider;
import me.proton.core.observability.domain.ObservabilityManager;

public final class SecondFactorViewModel_Factory implements Factory<SecondFactorViewModel> {
  /**
   * Like its siblings, it is set only in the constructor and called once per get, in field order.
   */
  private final Provider<AccountWorkflowHandler> accountWorkflowProvider;

  private final Provider<PerformSecondFactor> performSecondFactorProvider;

  private final Provider<PostLoginAccountSetup> postLoginAccountSetupProvider;

  /**
   * The field type is a Provider of SessionProvider. Calling get on it yields the SessionProvider
   * that the view model receives.
   */
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<IsFido2Enabled> isFido2EnabledProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  /**
   * Stores the providers only. A null one surfaces as a NullPointerException later, when get calls
   * it.
   */
  public SecondFactorViewModel_Factory(Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<PerformSecondFactor> performSecondFactorProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<SessionProvider> sessionProvider, Provider<AccountManager> accountManagerProvider,
      Provider<IsFido2Enabled> isFido2EnabledProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.accountWorkflowProvider = accountWorkflowProvider;
    this.performSecondFactorProvider = performSecondFactorProvider;
    this.postLoginAccountSetupProvider = postLoginAccountSetupProvider;
    this.sessionProvider = sessionProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.isFido2EnabledProvider = isFido2EnabledProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  /**
   * Evaluates the seven provider calls left to right, so a failure in accountManager, the fifth,
   * leaves the FIDO2 flag and observability unresolved and builds no view model.
   */
  @Override
  public SecondFactorViewModel get() {
    return newInstance(accountWorkflowProvider.get(), performSecondFactorProvider.get(), postLoginAccountSetupProvider.get(), sessionProvider.get(), accountManagerProvider.get(), isFido2EnabledProvider.get(), observabilityManagerProvider.get());
  }

  /**
   * Static factory with no caching. Two calls give two independent factories over the same
   * providers.
   */
  public static SecondFactorViewModel_Factory create(
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<PerformSecondFactor> performSecondFactorProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<SessionProvider> sessionProvider, Provider<AccountManager> accountManagerProvider,
      Provider<IsFido2Enabled> isFido2EnabledProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new SecondFactorViewModel_Factory(accountWorkflowProvider, performSecondFactorProvider, postLoginAccountSetupProvider, sessionProvider, accountManagerProvider, isFido2EnabledProvider, observabilityManagerProvider);
  }

  /**
   * Argument order follows the SecondFactorViewModel constructor. All seven types are distinct, so
   * a mismatch fails to compile instead of silently swapping values.
   */
  public static SecondFactorViewModel newInstance(AccountWorkflowHandler accountWorkflowHandler,
      PerformSecondFactor performSecondFactor, PostLoginAccountSetup postLoginAccountSetup,
      SessionProvider sessionProvider, AccountManager accountManager,
      IsFido2Enabled isFido2Enabled, ObservabilityManager observabilityManager) {
    return new SecondFactorViewModel(accountWorkflowHandler, performSecondFactor, postLoginAccountSetup, sessionProvider, accountManager, isFido2Enabled, observabilityManager);
  }
}
