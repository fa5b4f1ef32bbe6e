/*
 * Supplies GetCurrentSubscription instances from a plans repository provider and an observability
 * manager provider. get resolves both on each call and passes them to newInstance, which calls the
 * constructor. create wraps the providers during graph setup without resolving them.
 */
package me.proton.core.plan.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.plan.domain.repository.PlansRepository;

public final class GetCurrentSubscription_Factory implements Factory<GetCurrentSubscription> {
  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public GetCurrentSubscription_Factory(Provider<PlansRepository> plansRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public GetCurrentSubscription get() {
    // Both providers are resolved at the moment of the call, so each GetCurrentSubscription gets
    // whatever the providers return then.
    return newInstance(plansRepositoryProvider.get(), observabilityManagerProvider.get());
  }

  public static GetCurrentSubscription_Factory create(
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new GetCurrentSubscription_Factory(plansRepositoryProvider, observabilityManagerProvider);
  }

  /**
   * Direct constructor call, kept separate so that code holding ready objects can build the use
   * case without providers.
   */
  public static GetCurrentSubscription newInstance(PlansRepository plansRepository,
      ObservabilityManager observabilityManager) {
    return new GetCurrentSubscription(plansRepository, observabilityManager);
  }
}
