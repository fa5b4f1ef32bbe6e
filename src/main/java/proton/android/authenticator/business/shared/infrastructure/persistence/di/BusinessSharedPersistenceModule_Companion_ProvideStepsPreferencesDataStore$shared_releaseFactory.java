/*
 * Provides the DataStore of StepPreferences by resolving a Context from its provider at request
 * time and passing it to the module's companion method, whose result must not be null.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import proton.android.authenticator.proto.preferences.steps.StepPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BusinessSharedPersistenceModule_Companion_ProvideStepsPreferencesDataStore$shared_releaseFactory implements Factory<DataStore<StepPreferences>> {
  private final Provider<Context> contextProvider;

  public BusinessSharedPersistenceModule_Companion_ProvideStepsPreferencesDataStore$shared_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<StepPreferences> get() {
    return provideStepsPreferencesDataStore$shared_release(contextProvider.get());
  }

  // Equivalent to the constructor, and it also leaves the Context unresolved until get() is
  // called.
  public static BusinessSharedPersistenceModule_Companion_ProvideStepsPreferencesDataStore$shared_releaseFactory create(
      Provider<Context> contextProvider) {
    return new BusinessSharedPersistenceModule_Companion_ProvideStepsPreferencesDataStore$shared_releaseFactory(contextProvider);
  }

  public static DataStore<StepPreferences> provideStepsPreferencesDataStore$shared_release(
      Context context) {
    // Callers that already hold a Context can call this directly and skip the provider; the null
    // check still applies.
    return Preconditions.checkNotNullFromProvides(BusinessSharedPersistenceModule.Companion.provideStepsPreferencesDataStore$shared_release(context));
  }
}
