/*
 * Builds UserSettingsLocalDataSourceImpl around a UserSettingsDatabase, which is taken from a
 * Provider each time get() runs and passed to the constructor.
 */
package me.proton.core.usersettings.data.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsLocalDataSourceImpl_Factory implements Factory<UserSettingsLocalDataSourceImpl> {
  private final Provider<UserSettingsDatabase> dbProvider;

  public UserSettingsLocalDataSourceImpl_Factory(Provider<UserSettingsDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserSettingsLocalDataSourceImpl get() {
    return newInstance(dbProvider.get());
  }

  public static UserSettingsLocalDataSourceImpl_Factory create(
      Provider<UserSettingsDatabase> dbProvider) {
    return new UserSettingsLocalDataSourceImpl_Factory(dbProvider);
  }

  public static UserSettingsLocalDataSourceImpl newInstance(UserSettingsDatabase db) {
    // A fresh instance is made per call. The factory stores only the database provider, never a
    // built data source.
    return new UserSettingsLocalDataSourceImpl(db);
  }
}
