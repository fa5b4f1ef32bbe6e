/*
 * Creates FeatureFlagRemoteDataSourceImpl objects from an ApiProvider and an optional
 * FeatureFlagContextProvider, each read from its own provider inside get() and forwarded to
 * newInstance. The context provider arrives wrapped in java.util.Optional, so the data source is
 * built whether or not a context provider is present and must handle the empty case itself.
 */
package me.proton.core.featureflag.data.remote;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.repository.FeatureFlagContextProvider;
import me.proton.core.network.data.ApiProvider;

public final class FeatureFlagRemoteDataSourceImpl_Factory implements Factory<FeatureFlagRemoteDataSourceImpl> {
  private final Provider<ApiProvider> apiProvider;

  /**
   * This supplies an Optional rather than a bare value, and get() passes that Optional through
   * unchanged without unwrapping it.
   */
  private final Provider<Optional<FeatureFlagContextProvider>> featureFlagContextProvider;

  public FeatureFlagRemoteDataSourceImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<Optional<FeatureFlagContextProvider>> featureFlagContextProvider) {
    this.apiProvider = apiProvider;
    this.featureFlagContextProvider = featureFlagContextProvider;
  }

  @Override
  public FeatureFlagRemoteDataSourceImpl get() {
    return newInstance(apiProvider.get(), featureFlagContextProvider.get());
  }

  public static FeatureFlagRemoteDataSourceImpl_Factory create(Provider<ApiProvider> apiProvider,
      Provider<Optional<FeatureFlagContextProvider>> featureFlagContextProvider) {
    return new FeatureFlagRemoteDataSourceImpl_Factory(apiProvider, featureFlagContextProvider);
  }

  public static FeatureFlagRemoteDataSourceImpl newInstance(ApiProvider apiProvider,
      Optional<FeatureFlagContextProvider> featureFlagContextProvider) {
    return new FeatureFlagRemoteDataSourceImpl(apiProvider, featureFlagContextProvider);
  }
}
