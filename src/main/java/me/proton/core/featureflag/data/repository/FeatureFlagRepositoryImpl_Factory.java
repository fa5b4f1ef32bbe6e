/*
 * Builds FeatureFlagRepositoryImpl objects for Dagger's Factory contract from five dependency
 * providers. The constructor and create only store the providers, and nothing is resolved until
 * get runs. get pulls one value from each provider and hands them to newInstance, which calls the
 * repository constructor. newInstance can also be called directly with ready objects, which skips
 * the providers entirely.
 */
package me.proton.core.featureflag.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagWorkerManager;
import me.proton.core.featureflag.domain.repository.FeatureFlagLocalDataSource;
import me.proton.core.featureflag.domain.repository.FeatureFlagRemoteDataSource;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class FeatureFlagRepositoryImpl_Factory implements Factory<FeatureFlagRepositoryImpl> {
  /**
   * The dependencies are held as providers rather than values, so each one is looked up only when
   * get runs and not when the factory is built.
   */
  private final Provider<FeatureFlagLocalDataSource> localDataSourceProvider;

  private final Provider<FeatureFlagRemoteDataSource> remoteDataSourceProvider;

  private final Provider<FeatureFlagWorkerManager> workerManagerProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public FeatureFlagRepositoryImpl_Factory(
      Provider<FeatureFlagLocalDataSource> localDataSourceProvider,
      Provider<FeatureFlagRemoteDataSource> remoteDataSourceProvider,
      Provider<FeatureFlagWorkerManager> workerManagerProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.workerManagerProvider = workerManagerProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Each call resolves all five providers in constructor-parameter order and builds a new
   * repository with new, so repeated calls return distinct repository objects. If resolving any
   * provider throws, the exception propagates and no repository is created.
   */
  @Override
  public FeatureFlagRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), workerManagerProvider.get(), observabilityManagerProvider.get(), scopeProvider.get());
  }

  public static FeatureFlagRepositoryImpl_Factory create(
      Provider<FeatureFlagLocalDataSource> localDataSourceProvider,
      Provider<FeatureFlagRemoteDataSource> remoteDataSourceProvider,
      Provider<FeatureFlagWorkerManager> workerManagerProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    return new FeatureFlagRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, workerManagerProvider, observabilityManagerProvider, scopeProvider);
  }

  /**
   * This is the positional bridge to the constructor that get relies on. Every parameter has a
   * distinct type, so a mismatched argument order would fail to compile rather than silently swap
   * dependencies.
   */
  public static FeatureFlagRepositoryImpl newInstance(FeatureFlagLocalDataSource localDataSource,
      FeatureFlagRemoteDataSource remoteDataSource, FeatureFlagWorkerManager workerManager,
      ObservabilityManager observabilityManager, CoroutineScopeProvider scope) {
    return new FeatureFlagRepositoryImpl(localDataSource, remoteDataSource, workerManager, observabilityManager, scope);
  }
}
