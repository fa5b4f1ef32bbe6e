/*
 * Builds ChooseAddressViewModel instances from five dependencies: an AccountWorkflowHandler,
 * AccountAvailability, an ObservabilityManager, PostLoginAccountSetup and SetupUsername. One
 * provider per dependency is stored at construction. get() resolves all five and passes them to
 * the static newInstance, which calls the view model constructor. create builds the factory
 * statically, and newInstance can be called directly with values that are already built.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountWorkflowHandler;
import me.proton.core.auth.domain.usecase.AccountAvailability;
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.usersettings.domain.usecase.SetupUsername;

public final class ChooseAddressViewModel_Factory implements Factory<ChooseAddressViewModel> {
  private final Provider<AccountWorkflowHandler> accountWorkflowProvider;

  private final Provider<AccountAvailability> accountAvailabilityProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<PostLoginAccountSetup> postLoginAccountSetupProvider;

  private final Provider<SetupUsername> setupUsernameProvider;

  public ChooseAddressViewModel_Factory(Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<AccountAvailability> accountAvailabilityProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<SetupUsername> setupUsernameProvider) {
    this.accountWorkflowProvider = accountWorkflowProvider;
    this.accountAvailabilityProvider = accountAvailabilityProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.postLoginAccountSetupProvider = postLoginAccountSetupProvider;
    this.setupUsernameProvider = setupUsernameProvider;
  }

  @Override
  public ChooseAddressViewModel get() {
    // Providers are resolved in declaration order: workflow, availability, observability,
    // post-login setup, then username setup. If any get() throws, no view model is built and the
    // providers after it are not called.
    return newInstance(accountWorkflowProvider.get(), accountAvailabilityProvider.get(), observabilityManagerProvider.get(), postLoginAccountSetupProvider.get(), setupUsernameProvider.get());
  }

  public static ChooseAddressViewModel_Factory create(
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<AccountAvailability> accountAvailabilityProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<SetupUsername> setupUsernameProvider) {
    // The providers are stored in the same order they are declared. Keeping that order lines them
    // up with get() and with the constructor's parameter list.
    return new ChooseAddressViewModel_Factory(accountWorkflowProvider, accountAvailabilityProvider, observabilityManagerProvider, postLoginAccountSetupProvider, setupUsernameProvider);
  }

  public static ChooseAddressViewModel newInstance(AccountWorkflowHandler accountWorkflow,
      AccountAvailability accountAvailability, ObservabilityManager observabilityManager,
      PostLoginAccountSetup postLoginAccountSetup, SetupUsername setupUsername) {
    // The values are passed straight through in constructor order, with no null checks.
    return new ChooseAddressViewModel(accountWorkflow, accountAvailability, observabilityManager, postLoginAccountSetup, setupUsername);
  }
}
