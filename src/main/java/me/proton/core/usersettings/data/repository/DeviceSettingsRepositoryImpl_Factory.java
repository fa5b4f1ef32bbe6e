/*
 * Creates DeviceSettingsRepositoryImpl objects for Dagger, wiring in a
 * DeviceSettingsLocalDataSource. The field is typed by the interface, so whichever implementation
 * the graph binds is the one that get passes through newInstance into the constructor.
 */
package me.proton.core.usersettings.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.usersettings.data.local.DeviceSettingsLocalDataSource;

/**
 * A creation factory for {@link DeviceSettingsRepositoryImpl} instances.
 */
public final class DeviceSettingsRepositoryImpl_Factory implements Factory<DeviceSettingsRepositoryImpl> {
  private final Provider<DeviceSettingsLocalDataSource> localDataSourceProvider;

  public DeviceSettingsRepositoryImpl_Factory(
      Provider<DeviceSettingsLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeviceSettingsRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get());
  }

  public static DeviceSettingsRepositoryImpl_Factory create(
      Provider<DeviceSettingsLocalDataSource> localDataSourceProvider) {
    return new DeviceSettingsRepositoryImpl_Factory(localDataSourceProvider);
  }

  /**
   * Static entry point for callers that already hold a data source; get delegates here, so both
   * paths construct the repository the same way.
   */
  public static DeviceSettingsRepositoryImpl newInstance(
      DeviceSettingsLocalDataSource localDataSource) {
    return new DeviceSettingsRepositoryImpl(localDataSource);
  }
}
