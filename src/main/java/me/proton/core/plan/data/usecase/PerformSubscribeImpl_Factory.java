/*
 * Builds PerformSubscribeImpl objects under the Dagger Factory contract. Five providers are
 * stored: an optional Google Play purchase acknowledger, the PlansRepository, the
 * HumanVerificationManager, the ClientIdProvider and the UserManager. Get resolves them in that
 * order before passing them to newInstance. The constructor, create and newInstance all take the
 * dependencies in this same order.
 */
package me.proton.core.plan.data.usecase;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.humanverification.domain.HumanVerificationManager;
import me.proton.core.network.domain.client.ClientIdProvider;
import me.proton.core.payment.domain.usecase.AcknowledgeGooglePlayPurchase;
import me.proton.core.plan.domain.repository.PlansRepository;
import me.proton.core.user.domain.UserManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PerformSubscribeImpl_Factory implements Factory<PerformSubscribeImpl> {
  // The provider yields an Optional rather than the acknowledger itself, and the factory passes
  // that Optional on without opening it, so an empty value reaches PerformSubscribeImpl unchanged.
  private final Provider<Optional<AcknowledgeGooglePlayPurchase>> acknowledgeGooglePlayPurchaseProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<HumanVerificationManager> humanVerificationManagerProvider;

  // Unlike the other fields, this name does not follow the dependency-type-plus-Provider pattern;
  // it holds a Provider of ClientIdProvider, not a ClientIdProvider.
  private final Provider<ClientIdProvider> clientIdProvider;

  private final Provider<UserManager> userManagerProvider;

  public PerformSubscribeImpl_Factory(
      Provider<Optional<AcknowledgeGooglePlayPurchase>> acknowledgeGooglePlayPurchaseProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<HumanVerificationManager> humanVerificationManagerProvider,
      Provider<ClientIdProvider> clientIdProvider, Provider<UserManager> userManagerProvider) {
    this.acknowledgeGooglePlayPurchaseProvider = acknowledgeGooglePlayPurchaseProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.humanVerificationManagerProvider = humanVerificationManagerProvider;
    this.clientIdProvider = clientIdProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public PerformSubscribeImpl get() {
    return newInstance(acknowledgeGooglePlayPurchaseProvider.get(), plansRepositoryProvider.get(), humanVerificationManagerProvider.get(), clientIdProvider.get(), userManagerProvider.get());
  }

  public static PerformSubscribeImpl_Factory create(
      Provider<Optional<AcknowledgeGooglePlayPurchase>> acknowledgeGooglePlayPurchaseProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<HumanVerificationManager> humanVerificationManagerProvider,
      Provider<ClientIdProvider> clientIdProvider, Provider<UserManager> userManagerProvider) {
    return new PerformSubscribeImpl_Factory(acknowledgeGooglePlayPurchaseProvider, plansRepositoryProvider, humanVerificationManagerProvider, clientIdProvider, userManagerProvider);
  }

  // Takes ready values, including the Optional as is, and calls the constructor directly, so
  // callers holding all five dependencies can build the use case without providers.
  public static PerformSubscribeImpl newInstance(
      Optional<AcknowledgeGooglePlayPurchase> acknowledgeGooglePlayPurchase,
      PlansRepository plansRepository, HumanVerificationManager humanVerificationManager,
      ClientIdProvider clientIdProvider, UserManager userManager) {
    return new PerformSubscribeImpl(acknowledgeGooglePlayPurchase, plansRepository, humanVerificationManager, clientIdProvider, userManager);
  }
}
