/*
 * Creates HumanVerificationListenerImpl objects for Dagger, backed by a single
 * HumanVerificationRepository provider. The constructor and create only hold the provider. get
 * resolves it, and newInstance hands the repository to the listener constructor.
 */
package me.proton.core.humanverification.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.humanverification.domain.repository.HumanVerificationRepository;

public final class HumanVerificationListenerImpl_Factory implements Factory<HumanVerificationListenerImpl> {
  private final Provider<HumanVerificationRepository> humanVerificationRepositoryProvider;

  public HumanVerificationListenerImpl_Factory(
      Provider<HumanVerificationRepository> humanVerificationRepositoryProvider) {
    this.humanVerificationRepositoryProvider = humanVerificationRepositoryProvider;
  }

  /**
   * Returns a new listener on each call. Whether listeners built here share one repository depends
   * only on what humanVerificationRepositoryProvider returns each time it is asked.
   */
  @Override
  public HumanVerificationListenerImpl get() {
    return newInstance(humanVerificationRepositoryProvider.get());
  }

  public static HumanVerificationListenerImpl_Factory create(
      Provider<HumanVerificationRepository> humanVerificationRepositoryProvider) {
    return new HumanVerificationListenerImpl_Factory(humanVerificationRepositoryProvider);
  }

  public static HumanVerificationListenerImpl newInstance(
      HumanVerificationRepository humanVerificationRepository) {
    return new HumanVerificationListenerImpl(humanVerificationRepository);
  }
}
