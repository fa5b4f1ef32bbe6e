/*
 * Builds DeviceRecoveryRepositoryImpl objects from a supplier of DeviceRecoveryDatabase. The
 * constructor and create only store the supplier. Each get call asks it for a database and passes
 * that to newInstance, which calls the repository constructor.
 */
package me.proton.core.userrecovery.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.userrecovery.data.db.DeviceRecoveryDatabase;

public final class DeviceRecoveryRepositoryImpl_Factory implements Factory<DeviceRecoveryRepositoryImpl> {
  private final Provider<DeviceRecoveryDatabase> databaseProvider;

  public DeviceRecoveryRepositoryImpl_Factory(
      Provider<DeviceRecoveryDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceRecoveryRepositoryImpl get() {
    // The database is fetched here, not when the factory is built, and newInstance uses new, so
    // every get call returns a separate repository object.
    return newInstance(databaseProvider.get());
  }

  public static DeviceRecoveryRepositoryImpl_Factory create(
      Provider<DeviceRecoveryDatabase> databaseProvider) {
    return new DeviceRecoveryRepositoryImpl_Factory(databaseProvider);
  }

  public static DeviceRecoveryRepositoryImpl newInstance(DeviceRecoveryDatabase database) {
    return new DeviceRecoveryRepositoryImpl(database);
  }
}
