/*
 * Supplies HumanVerificationProviderImpl objects for Dagger from one HumanVerificationRepository
 * provider, the same dependency type the listener factory in this package takes. The provider is
 * stored unresolved and is read only in get, which forwards the repository through newInstance to
 * the constructor.
 */
package me.proton.core.humanverification.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.humanverification.domain.repository.HumanVerificationRepository;

public final class HumanVerificationProviderImpl_Factory implements Factory<HumanVerificationProviderImpl> {
  private final Provider<HumanVerificationRepository> humanVerificationRepositoryProvider;

  public HumanVerificationProviderImpl_Factory(
      Provider<HumanVerificationRepository> humanVerificationRepositoryProvider) {
    this.humanVerificationRepositoryProvider = humanVerificationRepositoryProvider;
  }

  /**
   * Builds a new provider instance on every call. newInstance offers the same construction without
   * going through the stored provider.
   */
  @Override
  public HumanVerificationProviderImpl get() {
    return newInstance(humanVerificationRepositoryProvider.get());
  }

  public static HumanVerificationProviderImpl_Factory create(
      Provider<HumanVerificationRepository> humanVerificationRepositoryProvider) {
    return new HumanVerificationProviderImpl_Factory(humanVerificationRepositoryProvider);
  }

  public static HumanVerificationProviderImpl newInstance(
      HumanVerificationRepository humanVerificationRepository) {
    return new HumanVerificationProviderImpl(humanVerificationRepository);
  }
}
