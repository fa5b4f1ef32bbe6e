/*
 * Supplies DataStoreSettingPreferencesDataSource objects to Dagger, backed by a provider of the
 * DataStore that holds the SettingsPreferences proto. The create method stores that provider in a
 * new factory. The get method fetches the DataStore at call time and hands it to newInstance,
 * which only calls the constructor. Each get call therefore returns a separate data source over
 * whatever DataStore the provider yields.
 */
package proton.android.authenticator.business.settings.infrastructure.preferences.datastore;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.proto.preferences.settings.SettingsPreferences;

public final class DataStoreSettingPreferencesDataSource_Factory implements Factory<DataStoreSettingPreferencesDataSource> {
  /**
   * Held as a provider so the DataStore is fetched only when get runs, not when this factory is
   * constructed.
   */
  private final Provider<DataStore<SettingsPreferences>> settingsPreferencesDataStoreProvider;

  public DataStoreSettingPreferencesDataSource_Factory(
      Provider<DataStore<SettingsPreferences>> settingsPreferencesDataStoreProvider) {
    this.settingsPreferencesDataStoreProvider = settingsPreferencesDataStoreProvider;
  }

  @Override
  public DataStoreSettingPreferencesDataSource get() {
    return newInstance(settingsPreferencesDataStoreProvider.get());
  }

  public static DataStoreSettingPreferencesDataSource_Factory create(
      Provider<DataStore<SettingsPreferences>> settingsPreferencesDataStoreProvider) {
    return new DataStoreSettingPreferencesDataSource_Factory(settingsPreferencesDataStoreProvider);
  }

  public static DataStoreSettingPreferencesDataSource newInstance(
      DataStore<SettingsPreferences> settingsPreferencesDataStore) {
    return new DataStoreSettingPreferencesDataSource(settingsPreferencesDataStore);
  }
}
