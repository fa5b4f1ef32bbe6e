/*
 * Builds MemberDeviceRepositoryImpl objects for Dagger from three stored providers: a local data
 * source, a remote data source and a coroutine scope provider. The constructor and create only
 * keep the providers and resolve none of them. Resolution waits until get runs, which passes the
 * three values through newInstance to the repository's constructor.
 */
package me.proton.core.auth.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.MemberDeviceLocalDataSource;
import me.proton.core.auth.domain.repository.MemberDeviceRemoteDataSource;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class MemberDeviceRepositoryImpl_Factory implements Factory<MemberDeviceRepositoryImpl> {
  private final Provider<MemberDeviceLocalDataSource> localDataSourceProvider;

  private final Provider<MemberDeviceRemoteDataSource> remoteDataSourceProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public MemberDeviceRepositoryImpl_Factory(
      Provider<MemberDeviceLocalDataSource> localDataSourceProvider,
      Provider<MemberDeviceRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public MemberDeviceRepositoryImpl get() {
    // Each call asks all three providers in argument order (local, remote, scope) and returns a
    // new repository. Whether repositories share dependencies depends only on how those providers
    // behave.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), scopeProvider.get());
  }

  public static MemberDeviceRepositoryImpl_Factory create(
      Provider<MemberDeviceLocalDataSource> localDataSourceProvider,
      Provider<MemberDeviceRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    return new MemberDeviceRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, scopeProvider);
  }

  public static MemberDeviceRepositoryImpl newInstance(MemberDeviceLocalDataSource localDataSource,
      MemberDeviceRemoteDataSource remoteDataSource, CoroutineScopeProvider scope) {
    return new MemberDeviceRepositoryImpl(localDataSource, remoteDataSource, scope);
  }
}
