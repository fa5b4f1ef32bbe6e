/*
 * Creates AuthDeviceLocalDataSourceImpl objects around the AuthDatabase taken from a single
 * provider. Each get() reads the provider again, so whether data sources share a database depends
 * on that provider's scope.
 */
package me.proton.core.auth.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.data.db.AuthDatabase;

public final class AuthDeviceLocalDataSourceImpl_Factory implements Factory<AuthDeviceLocalDataSourceImpl> {
  private final Provider<AuthDatabase> dbProvider;

  public AuthDeviceLocalDataSourceImpl_Factory(Provider<AuthDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AuthDeviceLocalDataSourceImpl get() {
    // Every call builds a new data source.
    return newInstance(dbProvider.get());
  }

  public static AuthDeviceLocalDataSourceImpl_Factory create(Provider<AuthDatabase> dbProvider) {
    return new AuthDeviceLocalDataSourceImpl_Factory(dbProvider);
  }

  /**
   * Wraps an AuthDatabase the caller already holds.
   */
  public static AuthDeviceLocalDataSourceImpl newInstance(AuthDatabase db) {
    return new AuthDeviceLocalDataSourceImpl(db);
  }
}
