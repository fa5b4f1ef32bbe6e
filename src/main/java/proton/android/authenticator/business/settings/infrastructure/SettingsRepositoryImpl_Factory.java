/*
 * Builds SettingsRepositoryImpl objects for Dagger from a provider of the settings preferences
 * data source. The create method wraps that provider in a factory. Each call to get asks the
 * provider for a data source at that moment and passes it to newInstance, which calls the
 * constructor, so every get call builds a new repository.
 */
package proton.android.authenticator.business.settings.infrastructure;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.settings.domain.Settings;
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  /**
   * The data source is resolved on every get call rather than when the factory is built, so it
   * need not exist until a repository is first requested.
   */
  private final Provider<PreferencesDataSource<Settings>> localDataSourceProvider;

  public SettingsRepositoryImpl_Factory(
      Provider<PreferencesDataSource<Settings>> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(
      Provider<PreferencesDataSource<Settings>> localDataSourceProvider) {
    return new SettingsRepositoryImpl_Factory(localDataSourceProvider);
  }

  /**
   * Skips the provider entirely, so a caller that already holds a data source can build a
   * repository with it.
   */
  public static SettingsRepositoryImpl newInstance(PreferencesDataSource<Settings> localDataSource) {
    return new SettingsRepositoryImpl(localDataSource);
  }
}
