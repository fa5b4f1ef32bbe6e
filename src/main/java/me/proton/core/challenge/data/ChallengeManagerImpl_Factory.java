/*
 * Produces ChallengeManagerImpl instances for Dagger, wiring in a ChallengeRepository taken from a
 * provider. get() resolves the repository and forwards it to newInstance, which only calls the
 * constructor.
 */
package me.proton.core.challenge.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.challenge.domain.repository.ChallengeRepository;

public final class ChallengeManagerImpl_Factory implements Factory<ChallengeManagerImpl> {
  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  public ChallengeManagerImpl_Factory(Provider<ChallengeRepository> challengeRepositoryProvider) {
    this.challengeRepositoryProvider = challengeRepositoryProvider;
  }

  @Override
  public ChallengeManagerImpl get() {
    // The repository is pulled from its provider on every call, so the provider decides whether
    // instances are shared.
    return newInstance(challengeRepositoryProvider.get());
  }

  public static ChallengeManagerImpl_Factory create(
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    return new ChallengeManagerImpl_Factory(challengeRepositoryProvider);
  }

  /**
   * Usable directly when a repository is already at hand.
   */
  public static ChallengeManagerImpl newInstance(ChallengeRepository challengeRepository) {
    return new ChallengeManagerImpl(challengeRepository);
  }
}
