/*
 * Supplies the DataStore of SettingsPreferences by feeding a Context from the injected provider
 * into the module's companion method. Unlike the DAO factories, it depends on a Context directly
 * rather than on the database.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import proton.android.authenticator.proto.preferences.settings.SettingsPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory implements Factory<DataStore<SettingsPreferences>> {
  // This is the only dependency, and it is read once per get() call.
  private final Provider<Context> contextProvider;

  public BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<SettingsPreferences> get() {
    return provideSettingsPreferencesDataStore$shared_release(contextProvider.get());
  }

  public static BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory create(
      Provider<Context> contextProvider) {
    return new BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory(contextProvider);
  }

  public static DataStore<SettingsPreferences> provideSettingsPreferencesDataStore$shared_release(
      Context context) {
    // A null return from the module raises an exception here rather than reaching the settings
    // code.
    return Preconditions.checkNotNullFromProvides(BusinessSharedPersistenceModule.Companion.provideSettingsPreferencesDataStore$shared_release(context));
  }
}
