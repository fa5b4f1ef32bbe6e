/*
 * Supplies FetchFeatureIdsRemote instances through Dagger's Factory contract, holding only a
 * provider for the feature flag repository. get resolves that provider and passes the repository
 * to newInstance, which calls the constructor, so every call yields a new use case object.
 */
package me.proton.core.featureflag.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.repository.FeatureFlagRepository;

public final class FetchFeatureIdsRemote_Factory implements Factory<FetchFeatureIdsRemote> {
  private final Provider<FeatureFlagRepository> repositoryProvider;

  public FetchFeatureIdsRemote_Factory(Provider<FeatureFlagRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchFeatureIdsRemote get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchFeatureIdsRemote_Factory create(
      Provider<FeatureFlagRepository> repositoryProvider) {
    return new FetchFeatureIdsRemote_Factory(repositoryProvider);
  }

  public static FetchFeatureIdsRemote newInstance(FeatureFlagRepository repository) {
    return new FetchFeatureIdsRemote(repository);
  }
}
