/*
 * Supplies SettingsUpdater objects by resolving the SettingsRepository provider on each get call
 * and passing the repository to the constructor, so each call returns a new updater.
 */
package proton.android.authenticator.business.settings.application.update;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.settings.domain.SettingsRepository;

public final class SettingsUpdater_Factory implements Factory<SettingsUpdater> {
  private final Provider<SettingsRepository> repositoryProvider;

  public SettingsUpdater_Factory(Provider<SettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsUpdater get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingsUpdater_Factory create(Provider<SettingsRepository> repositoryProvider) {
    // Keeps the provider unresolved, so create does no lookup of its own.
    return new SettingsUpdater_Factory(repositoryProvider);
  }

  public static SettingsUpdater newInstance(SettingsRepository repository) {
    return new SettingsUpdater(repository);
  }
}
