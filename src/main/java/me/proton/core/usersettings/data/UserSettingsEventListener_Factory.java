/*
 * Constructs UserSettingsEventListener from a UserSettingsDatabase and a UserSettingsRepository.
 * Unlike the device-settings factories, newInstance calls the listener's constructor directly. It
 * involves no module instance and does no null check on the result.
 */
package me.proton.core.usersettings.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.usersettings.data.db.UserSettingsDatabase;
import me.proton.core.usersettings.domain.repository.UserSettingsRepository;

public final class UserSettingsEventListener_Factory implements Factory<UserSettingsEventListener> {
  private final Provider<UserSettingsDatabase> dbProvider;

  private final Provider<UserSettingsRepository> repositoryProvider;

  public UserSettingsEventListener_Factory(Provider<UserSettingsDatabase> dbProvider,
      Provider<UserSettingsRepository> repositoryProvider) {
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserSettingsEventListener get() {
    // Both providers are resolved on each call, database first and then repository, following
    // Java's left-to-right argument order. Both values go straight into the constructor.
    return newInstance(dbProvider.get(), repositoryProvider.get());
  }

  public static UserSettingsEventListener_Factory create(Provider<UserSettingsDatabase> dbProvider,
      Provider<UserSettingsRepository> repositoryProvider) {
    return new UserSettingsEventListener_Factory(dbProvider, repositoryProvider);
  }

  public static UserSettingsEventListener newInstance(UserSettingsDatabase db,
      UserSettingsRepository repository) {
    return new UserSettingsEventListener(db, repository);
  }
}
