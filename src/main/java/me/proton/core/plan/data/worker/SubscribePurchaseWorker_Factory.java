/*
 * Builds SubscribePurchaseWorker instances by combining the two values WorkManager supplies at run
 * time, Context and WorkerParameters, with five dependencies taken from injected providers. The
 * assisted factory implementation calls get once for each worker. create builds this factory from
 * providers while the graph is wired, and newInstance is the one place in this class that calls
 * the worker constructor. The fields hold providers rather than objects, so each dependency is
 * resolved when a worker is made, not when the factory is built.
 */
package me.proton.core.plan.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.network.domain.session.SessionProvider;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.payment.domain.repository.PurchaseRepository;
import me.proton.core.plan.domain.repository.PlansRepository;
import me.proton.core.plan.domain.usecase.GetCurrentSubscription;

public final class SubscribePurchaseWorker_Factory {
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<GetCurrentSubscription> getCurrentSubscriptionProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public SubscribePurchaseWorker_Factory(Provider<SessionProvider> sessionProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<GetCurrentSubscription> getCurrentSubscriptionProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.sessionProvider = sessionProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.getCurrentSubscriptionProvider = getCurrentSubscriptionProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  /**
   * Resolves the five providers in parameter order on every call, then delegates to newInstance.
   * If any provider throws, the exception propagates and no worker is created.
   */
  public SubscribePurchaseWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, sessionProvider.get(), purchaseRepositoryProvider.get(), plansRepositoryProvider.get(), getCurrentSubscriptionProvider.get(), observabilityManagerProvider.get());
  }

  /**
   * Static entry point used during graph wiring. It only stores the providers and resolves none of
   * them.
   */
  public static SubscribePurchaseWorker_Factory create(
      Provider<SessionProvider> sessionProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<GetCurrentSubscription> getCurrentSubscriptionProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new SubscribePurchaseWorker_Factory(sessionProvider, purchaseRepositoryProvider, plansRepositoryProvider, getCurrentSubscriptionProvider, observabilityManagerProvider);
  }

  /**
   * The argument order must match the SubscribePurchaseWorker constructor exactly, because get
   * forwards the resolved values by position.
   */
  public static SubscribePurchaseWorker newInstance(Context context, WorkerParameters params,
      SessionProvider sessionProvider, PurchaseRepository purchaseRepository,
      PlansRepository plansRepository, GetCurrentSubscription getCurrentSubscription,
      ObservabilityManager observabilityManager) {
    return new SubscribePurchaseWorker(context, params, sessionProvider, purchaseRepository, plansRepository, getCurrentSubscription, observabilityManager);
  }
}
