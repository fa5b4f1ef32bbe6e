/*
 * Creates UserSettingsRepositoryImpl objects for Dagger from five dependencies: local and remote
 * settings data sources, a ValidateServerProof use case, WorkManager and a coroutine scope
 * provider. The constructor keeps one Provider per dependency; get resolves all five at call time
 * and hands them to newInstance, which passes them to the repository constructor in the same
 * order. The static create and the public constructor build identical factories.
 */
package me.proton.core.usersettings.data.repository;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.ValidateServerProof;
import me.proton.core.usersettings.domain.repository.UserSettingsLocalDataSource;
import me.proton.core.usersettings.domain.repository.UserSettingsRemoteDataSource;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

/**
 * A creation factory for {@link UserSettingsRepositoryImpl} instances.
 */
public final class UserSettingsRepositoryImpl_Factory implements Factory<UserSettingsRepositoryImpl> {
  /**
   * Both data sources are bound through their domain interfaces, so the graph decides which local
   * and remote implementations the repository receives.
   */
  private final Provider<UserSettingsLocalDataSource> localDataSourceProvider;

  private final Provider<UserSettingsRemoteDataSource> remoteDataSourceProvider;

  private final Provider<ValidateServerProof> validateServerProofProvider;

  /**
   * WorkManager is resolved here like any other dependency; this factory does not schedule or
   * start any work itself.
   */
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public UserSettingsRepositoryImpl_Factory(
      Provider<UserSettingsLocalDataSource> localDataSourceProvider,
      Provider<UserSettingsRemoteDataSource> remoteDataSourceProvider,
      Provider<ValidateServerProof> validateServerProofProvider,
      Provider<WorkManager> workManagerProvider, Provider<CoroutineScopeProvider> scopeProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.validateServerProofProvider = validateServerProofProvider;
    this.workManagerProvider = workManagerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public UserSettingsRepositoryImpl get() {
    // Arguments are evaluated left to right in newInstance parameter order; since all five types
    // differ, a misordered argument would fail to compile rather than silently swap values.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), validateServerProofProvider.get(), workManagerProvider.get(), scopeProvider.get());
  }

  public static UserSettingsRepositoryImpl_Factory create(
      Provider<UserSettingsLocalDataSource> localDataSourceProvider,
      Provider<UserSettingsRemoteDataSource> remoteDataSourceProvider,
      Provider<ValidateServerProof> validateServerProofProvider,
      Provider<WorkManager> workManagerProvider, Provider<CoroutineScopeProvider> scopeProvider) {
    return new UserSettingsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, validateServerProofProvider, workManagerProvider, scopeProvider);
  }

  public static UserSettingsRepositoryImpl newInstance(UserSettingsLocalDataSource localDataSource,
      UserSettingsRemoteDataSource remoteDataSource, ValidateServerProof validateServerProof,
      WorkManager workManager, CoroutineScopeProvider scopeProvider) {
    return new UserSettingsRepositoryImpl(localDataSource, remoteDataSource, validateServerProof, workManager, scopeProvider);
  }
}
