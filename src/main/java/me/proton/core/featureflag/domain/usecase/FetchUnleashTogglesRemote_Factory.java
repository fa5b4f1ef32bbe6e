/*
 * Creates FetchUnleashTogglesRemote use cases for Dagger from a FeatureFlagRepository provider.
 * The provider is stored by the constructor or by create and is resolved only inside get, which
 * forwards the repository to newInstance. newInstance lets callers skip the provider and pass a
 * repository directly.
 */
package me.proton.core.featureflag.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.repository.FeatureFlagRepository;

public final class FetchUnleashTogglesRemote_Factory implements Factory<FetchUnleashTogglesRemote> {
  private final Provider<FeatureFlagRepository> repositoryProvider;

  public FetchUnleashTogglesRemote_Factory(Provider<FeatureFlagRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchUnleashTogglesRemote get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchUnleashTogglesRemote_Factory create(
      Provider<FeatureFlagRepository> repositoryProvider) {
    return new FetchUnleashTogglesRemote_Factory(repositoryProvider);
  }

  public static FetchUnleashTogglesRemote newInstance(FeatureFlagRepository repository) {
    return new FetchUnleashTogglesRemote(repository);
  }
}
