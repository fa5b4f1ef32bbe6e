/*
 * Creates DeviceSecretRepositoryImpl objects around an AuthDatabase read from a single provider.
 * Each get() builds a new repository, and whether repositories share a database depends on that
 * provider.
 */
package me.proton.core.auth.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.data.db.AuthDatabase;

public final class DeviceSecretRepositoryImpl_Factory implements Factory<DeviceSecretRepositoryImpl> {
  private final Provider<AuthDatabase> dbProvider;

  public DeviceSecretRepositoryImpl_Factory(Provider<AuthDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DeviceSecretRepositoryImpl get() {
    // The provider is read on every call, not once at construction.
    return newInstance(dbProvider.get());
  }

  public static DeviceSecretRepositoryImpl_Factory create(Provider<AuthDatabase> dbProvider) {
    return new DeviceSecretRepositoryImpl_Factory(dbProvider);
  }

  /**
   * Wraps a database the caller already holds.
   */
  public static DeviceSecretRepositoryImpl newInstance(AuthDatabase db) {
    return new DeviceSecretRepositoryImpl(db);
  }
}
