/*
 * Dagger factory producing DataStoreBackupPreferencesDataSource instances that wrap a DataStore of
 * BackupPreferences messages. create() and the constructor only store the DataStore provider.
 * Resolution waits until get(), which calls newInstance with whatever DataStore the provider
 * yields at that moment.
 */
package proton.android.authenticator.business.backups.infrastructure.preferences.datastore;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.proto.preferences.backups.BackupPreferences;

public final class DataStoreBackupPreferencesDataSource_Factory implements Factory<DataStoreBackupPreferencesDataSource> {
  /**
   * The DataStore comes from here and is not requested until get() runs, so the DataStore need not
   * exist when this factory is built.
   */
  private final Provider<DataStore<BackupPreferences>> backupPreferencesDataStoreProvider;

  public DataStoreBackupPreferencesDataSource_Factory(
      Provider<DataStore<BackupPreferences>> backupPreferencesDataStoreProvider) {
    this.backupPreferencesDataStoreProvider = backupPreferencesDataStoreProvider;
  }

  @Override
  public DataStoreBackupPreferencesDataSource get() {
    return newInstance(backupPreferencesDataStoreProvider.get());
  }

  public static DataStoreBackupPreferencesDataSource_Factory create(
      Provider<DataStore<BackupPreferences>> backupPreferencesDataStoreProvider) {
    return new DataStoreBackupPreferencesDataSource_Factory(backupPreferencesDataStoreProvider);
  }

  /**
   * Direct construction path for a caller that already has the DataStore, with no provider
   * involved.
   */
  public static DataStoreBackupPreferencesDataSource newInstance(
      DataStore<BackupPreferences> backupPreferencesDataStore) {
    return new DataStoreBackupPreferencesDataSource(backupPreferencesDataStore);
  }
}
