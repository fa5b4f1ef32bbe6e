/*
 * Supplies SettingsFinder objects by resolving the SettingsRepository provider at each get call
 * and passing the repository to the constructor, so each call makes a new finder.
 */
package proton.android.authenticator.business.settings.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.settings.domain.SettingsRepository;

public final class SettingsFinder_Factory implements Factory<SettingsFinder> {
  private final Provider<SettingsRepository> repositoryProvider;

  public SettingsFinder_Factory(Provider<SettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsFinder get() {
    // The repository is looked up here, at each call, not when the factory was built.
    return newInstance(repositoryProvider.get());
  }

  public static SettingsFinder_Factory create(Provider<SettingsRepository> repositoryProvider) {
    return new SettingsFinder_Factory(repositoryProvider);
  }

  public static SettingsFinder newInstance(SettingsRepository repository) {
    return new SettingsFinder(repository);
  }
}
