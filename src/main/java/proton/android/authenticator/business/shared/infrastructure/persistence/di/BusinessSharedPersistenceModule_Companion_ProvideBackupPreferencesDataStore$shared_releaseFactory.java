/*
 * Supplies the DataStore that holds BackupPreferences by passing a Context from the injected
 * provider to the module's companion method. The static create and provide methods let callers
 * either build a reusable factory or call the module directly with a Context they already hold.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import proton.android.authenticator.proto.preferences.backups.BackupPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BusinessSharedPersistenceModule_Companion_ProvideBackupPreferencesDataStore$shared_releaseFactory implements Factory<DataStore<BackupPreferences>> {
  private final Provider<Context> contextProvider;

  public BusinessSharedPersistenceModule_Companion_ProvideBackupPreferencesDataStore$shared_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<BackupPreferences> get() {
    // The Context is resolved only when a DataStore is requested, not when the factory is built.
    return provideBackupPreferencesDataStore$shared_release(contextProvider.get());
  }

  public static BusinessSharedPersistenceModule_Companion_ProvideBackupPreferencesDataStore$shared_releaseFactory create(
      Provider<Context> contextProvider) {
    return new BusinessSharedPersistenceModule_Companion_ProvideBackupPreferencesDataStore$shared_releaseFactory(contextProvider);
  }

  public static DataStore<BackupPreferences> provideBackupPreferencesDataStore$shared_release(
      Context context) {
    // A null DataStore from the module ends in an exception instead of being handed on.
    return Preconditions.checkNotNullFromProvides(BusinessSharedPersistenceModule.Companion.provideBackupPreferencesDataStore$shared_release(context));
  }
}
