/*
 * Builds HV3ViewModel instances from seven Dagger providers: the workflow handler, observability
 * manager, account repository, user-settings use case, network preferences, product and telemetry
 * manager. The get method pulls one value from each provider, in constructor order, and passes
 * them to newInstance, which is where the constructor is called. The create method wraps a set of
 * providers in a factory. Call newInstance directly when the dependencies are already in hand.
 * Because providers are held instead of values, each get call resolves all seven again and yields
 * a new view model.
 */
package me.proton.core.humanverification.presentation.viewmodel.hv3;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.repository.AccountRepository;
import me.proton.core.domain.entity.Product;
import me.proton.core.humanverification.domain.HumanVerificationWorkflowHandler;
import me.proton.core.network.domain.NetworkPrefs;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.telemetry.domain.TelemetryManager;
import me.proton.core.usersettings.domain.usecase.GetUserSettings;

public final class HV3ViewModel_Factory implements Factory<HV3ViewModel> {
  private final Provider<HumanVerificationWorkflowHandler> humanVerificationWorkflowHandlerProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<GetUserSettings> getUserSettingsProvider;

  private final Provider<NetworkPrefs> networkPrefsProvider;

  private final Provider<Product> productProvider;

  private final Provider<TelemetryManager> telemetryManagerProvider;

  public HV3ViewModel_Factory(
      Provider<HumanVerificationWorkflowHandler> humanVerificationWorkflowHandlerProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<GetUserSettings> getUserSettingsProvider, Provider<NetworkPrefs> networkPrefsProvider,
      Provider<Product> productProvider, Provider<TelemetryManager> telemetryManagerProvider) {
    this.humanVerificationWorkflowHandlerProvider = humanVerificationWorkflowHandlerProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.getUserSettingsProvider = getUserSettingsProvider;
    this.networkPrefsProvider = networkPrefsProvider;
    this.productProvider = productProvider;
    this.telemetryManagerProvider = telemetryManagerProvider;
  }

  @Override
  public HV3ViewModel get() {
    // Providers are queried left to right, matching the constructor's parameter order. If one
    // throws, no view model is built, though providers called earlier may already have produced
    // their values.
    return newInstance(humanVerificationWorkflowHandlerProvider.get(), observabilityManagerProvider.get(), accountRepositoryProvider.get(), getUserSettingsProvider.get(), networkPrefsProvider.get(), productProvider.get(), telemetryManagerProvider.get());
  }

  public static HV3ViewModel_Factory create(
      Provider<HumanVerificationWorkflowHandler> humanVerificationWorkflowHandlerProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<GetUserSettings> getUserSettingsProvider, Provider<NetworkPrefs> networkPrefsProvider,
      Provider<Product> productProvider, Provider<TelemetryManager> telemetryManagerProvider) {
    return new HV3ViewModel_Factory(humanVerificationWorkflowHandlerProvider, observabilityManagerProvider, accountRepositoryProvider, getUserSettingsProvider, networkPrefsProvider, productProvider, telemetryManagerProvider);
  }

  /**
   * Arguments pass straight through in order with no null checks here. A null from any provider
   * reaches the HV3ViewModel constructor as is.
   */
  public static HV3ViewModel newInstance(
      HumanVerificationWorkflowHandler humanVerificationWorkflowHandler,
      ObservabilityManager observabilityManager, AccountRepository accountRepository,
      GetUserSettings getUserSettings, NetworkPrefs networkPrefs, Product product,
      TelemetryManager telemetryManager) {
    return new HV3ViewModel(humanVerificationWorkflowHandler, observabilityManager, accountRepository, getUserSettings, networkPrefs, product, telemetryManager);
  }
}
