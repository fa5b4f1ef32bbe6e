/*
 * Creates PushRepositoryImpl instances from four dependencies: a remote data source, a local data
 * source, a WorkManager and a CoroutineScopeProvider. The constructor only stores the providers,
 * and none is read until get() runs. get() then resolves each one and passes the results through
 * newInstance to the repository constructor, so every call produces a new repository. The static
 * create builds the factory from providers, and newInstance builds a repository directly from
 * resolved objects.
 */
package me.proton.core.push.data.repository;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.push.domain.local.PushLocalDataSource;
import me.proton.core.push.domain.remote.PushRemoteDataSource;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class PushRepositoryImpl_Factory implements Factory<PushRepositoryImpl> {
  private final Provider<PushRemoteDataSource> remoteDataSourceProvider;

  private final Provider<PushLocalDataSource> localDataSourceProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * This field holds a Provider that yields the CoroutineScopeProvider, not a scope itself.
   */
  private final Provider<CoroutineScopeProvider> scopeProvider;

  public PushRepositoryImpl_Factory(Provider<PushRemoteDataSource> remoteDataSourceProvider,
      Provider<PushLocalDataSource> localDataSourceProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.workManagerProvider = workManagerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PushRepositoryImpl get() {
    // The four providers are each read once per call, in the constructor's order: remote, local,
    // WorkManager, scope. Changing the repository's constructor means updating this call, create
    // and newInstance together.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), workManagerProvider.get(), scopeProvider.get());
  }

  public static PushRepositoryImpl_Factory create(
      Provider<PushRemoteDataSource> remoteDataSourceProvider,
      Provider<PushLocalDataSource> localDataSourceProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    return new PushRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider, workManagerProvider, scopeProvider);
  }

  public static PushRepositoryImpl newInstance(PushRemoteDataSource remoteDataSource,
      PushLocalDataSource localDataSource, WorkManager workManager,
      CoroutineScopeProvider scopeProvider) {
    return new PushRepositoryImpl(remoteDataSource, localDataSource, workManager, scopeProvider);
  }
}
