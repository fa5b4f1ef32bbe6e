/*
 * Supplies DataStoreStepPreferencesDataSource objects to Dagger, each wrapping the androidx
 * DataStore of StepPreferences that the stored provider returns at get time. The provider is asked
 * once per get call, so if the DataStore binding is a singleton, every data source built here
 * reads and writes the same store.
 */
package proton.android.authenticator.business.steps.infrastructure.preferences.datastore;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.proto.preferences.steps.StepPreferences;

public final class DataStoreStepPreferencesDataSource_Factory implements Factory<DataStoreStepPreferencesDataSource> {
  private final Provider<DataStore<StepPreferences>> stepPreferencesDataStoreProvider;

  public DataStoreStepPreferencesDataSource_Factory(
      Provider<DataStore<StepPreferences>> stepPreferencesDataStoreProvider) {
    this.stepPreferencesDataStoreProvider = stepPreferencesDataStoreProvider;
  }

  @Override
  public DataStoreStepPreferencesDataSource get() {
    return newInstance(stepPreferencesDataStoreProvider.get());
  }

  public static DataStoreStepPreferencesDataSource_Factory create(
      Provider<DataStore<StepPreferences>> stepPreferencesDataStoreProvider) {
    return new DataStoreStepPreferencesDataSource_Factory(stepPreferencesDataStoreProvider);
  }

  public static DataStoreStepPreferencesDataSource newInstance(
      DataStore<StepPreferences> stepPreferencesDataStore) {
    // Static entry for building the data source from a DataStore already at hand.
    return new DataStoreStepPreferencesDataSource(stepPreferencesDataStore);
  }
}
