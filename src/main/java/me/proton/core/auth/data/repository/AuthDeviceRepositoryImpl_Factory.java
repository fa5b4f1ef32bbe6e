/*
 * Assembles AuthDeviceRepositoryImpl objects from four dependencies: the local and remote
 * auth-device data sources, a CoroutineScopeProvider and the WorkManager. The four providers are
 * captured at construction, and each get() asks them in that order and passes the values to
 * newInstance, which calls the repository constructor. No repository is kept here, so each get()
 * returns a new one.
 */
package me.proton.core.auth.data.repository;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthDeviceLocalDataSource;
import me.proton.core.auth.domain.repository.AuthDeviceRemoteDataSource;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class AuthDeviceRepositoryImpl_Factory implements Factory<AuthDeviceRepositoryImpl> {
  private final Provider<AuthDeviceLocalDataSource> localDataSourceProvider;

  private final Provider<AuthDeviceRemoteDataSource> remoteDataSourceProvider;

  /**
   * Supplies the CoroutineScopeProvider, which is passed to the repository's constructor.
   */
  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<WorkManager> workManagerProvider;

  public AuthDeviceRepositoryImpl_Factory(Provider<AuthDeviceLocalDataSource> localDataSourceProvider,
      Provider<AuthDeviceRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<WorkManager> workManagerProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.scopeProvider = scopeProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AuthDeviceRepositoryImpl get() {
    // Java evaluates the four provider calls left to right; if an earlier provider throws, the
    // later ones are never requested.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), scopeProvider.get(), workManagerProvider.get());
  }

  /**
   * Returns a new factory on each call and does nothing beyond what the constructor does.
   */
  public static AuthDeviceRepositoryImpl_Factory create(
      Provider<AuthDeviceLocalDataSource> localDataSourceProvider,
      Provider<AuthDeviceRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineScopeProvider> scopeProvider, Provider<WorkManager> workManagerProvider) {
    return new AuthDeviceRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, scopeProvider, workManagerProvider);
  }

  /**
   * The parameter order, local then remote then scope then WorkManager, must match how get() and
   * other callers pass the values.
   */
  public static AuthDeviceRepositoryImpl newInstance(AuthDeviceLocalDataSource localDataSource,
      AuthDeviceRemoteDataSource remoteDataSource, CoroutineScopeProvider scopeProvider,
      WorkManager workManager) {
    return new AuthDeviceRepositoryImpl(localDataSource, remoteDataSource, scopeProvider, workManager);
  }
}
