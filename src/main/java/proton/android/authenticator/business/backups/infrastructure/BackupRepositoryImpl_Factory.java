/*
 * Dagger factory that builds BackupRepositoryImpl objects from a provider of the Backup
 * preferences data source. The provider is stored, not resolved, when the factory is constructed.
 * Each get() resolves it and passes the result to newInstance, so every call builds a new
 * repository.
 */
package proton.android.authenticator.business.backups.infrastructure;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.backups.domain.Backup;
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource;

public final class BackupRepositoryImpl_Factory implements Factory<BackupRepositoryImpl> {
  private final Provider<PreferencesDataSource<Backup>> localDataSourceProvider;

  public BackupRepositoryImpl_Factory(
      Provider<PreferencesDataSource<Backup>> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public BackupRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get());
  }

  public static BackupRepositoryImpl_Factory create(
      Provider<PreferencesDataSource<Backup>> localDataSourceProvider) {
    return new BackupRepositoryImpl_Factory(localDataSourceProvider);
  }

  /**
   * Builds the repository from a data source the caller already holds, bypassing any provider.
   */
  public static BackupRepositoryImpl newInstance(
      PreferencesDataSource<Backup> localDataSource) {
    return new BackupRepositoryImpl(localDataSource);
  }
}
