/*
 * Assembles HumanVerificationManagerImpl for Dagger from four providers: the human verification
 * provider, the listener, the repository and the observability manager. The constructor and create
 * only store them. get resolves each in that order and passes the results to newInstance, which
 * calls the manager constructor. HumanVerificationListenerImpl and HumanVerificationProviderImpl,
 * whose factories sit in this package, are each constructed from a HumanVerificationRepository as
 * well.
 */
package me.proton.core.humanverification.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.humanverification.domain.repository.HumanVerificationRepository;
import me.proton.core.network.domain.humanverification.HumanVerificationListener;
import me.proton.core.network.domain.humanverification.HumanVerificationProvider;
import me.proton.core.observability.domain.ObservabilityManager;

public final class HumanVerificationManagerImpl_Factory implements Factory<HumanVerificationManagerImpl> {
  /**
   * The field order matches the constructor, get and newInstance, so the four dependencies keep
   * the same positions from create through to construction.
   */
  private final Provider<HumanVerificationProvider> humanVerificationProvider;

  private final Provider<HumanVerificationListener> humanVerificationListenerProvider;

  private final Provider<HumanVerificationRepository> humanVerificationRepositoryProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public HumanVerificationManagerImpl_Factory(
      Provider<HumanVerificationProvider> humanVerificationProvider,
      Provider<HumanVerificationListener> humanVerificationListenerProvider,
      Provider<HumanVerificationRepository> humanVerificationRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.humanVerificationProvider = humanVerificationProvider;
    this.humanVerificationListenerProvider = humanVerificationListenerProvider;
    this.humanVerificationRepositoryProvider = humanVerificationRepositoryProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  /**
   * Nothing is cached here: each call resolves all four providers and constructs a separate
   * manager. Two calls therefore give two managers, even when the providers return shared
   * dependencies.
   */
  @Override
  public HumanVerificationManagerImpl get() {
    return newInstance(humanVerificationProvider.get(), humanVerificationListenerProvider.get(), humanVerificationRepositoryProvider.get(), observabilityManagerProvider.get());
  }

  public static HumanVerificationManagerImpl_Factory create(
      Provider<HumanVerificationProvider> humanVerificationProvider,
      Provider<HumanVerificationListener> humanVerificationListenerProvider,
      Provider<HumanVerificationRepository> humanVerificationRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new HumanVerificationManagerImpl_Factory(humanVerificationProvider, humanVerificationListenerProvider, humanVerificationRepositoryProvider, observabilityManagerProvider);
  }

  /**
   * The parameters are positional and each has a distinct type, so reordering them would cause a
   * compile error rather than a silent swap of dependencies.
   */
  public static HumanVerificationManagerImpl newInstance(
      HumanVerificationProvider humanVerificationProvider,
      HumanVerificationListener humanVerificationListener,
      HumanVerificationRepository humanVerificationRepository,
      ObservabilityManager observabilityManager) {
    return new HumanVerificationManagerImpl(humanVerificationProvider, humanVerificationListener, humanVerificationRepository, observabilityManager);
  }
}
