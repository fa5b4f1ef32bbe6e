/*
 * Builds FeatureFlagManagerImpl instances for injection: get() pulls a FeatureFlagRepository from
 * the stored provider on each call and passes it to newInstance, which runs the constructor.
 */
package me.proton.core.featureflag.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.repository.FeatureFlagRepository;

public final class FeatureFlagManagerImpl_Factory implements Factory<FeatureFlagManagerImpl> {
  private final Provider<FeatureFlagRepository> repositoryProvider;

  public FeatureFlagManagerImpl_Factory(Provider<FeatureFlagRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeatureFlagManagerImpl get() {
    // The provider is asked afresh on every call, so whether managers share one repository depends
    // on how that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static FeatureFlagManagerImpl_Factory create(
      Provider<FeatureFlagRepository> repositoryProvider) {
    return new FeatureFlagManagerImpl_Factory(repositoryProvider);
  }

  public static FeatureFlagManagerImpl newInstance(FeatureFlagRepository repository) {
    return new FeatureFlagManagerImpl(repository);
  }
}
