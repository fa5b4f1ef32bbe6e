/*
 * Builds DeviceSettingsLocalDataSourceImpl objects for Dagger: get takes a
 * LocalSettingsDataStoreProvider from the stored Provider and passes it to newInstance, which
 * calls the constructor directly.
 */
package me.proton.core.usersettings.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation factory for {@link DeviceSettingsLocalDataSourceImpl} instances.
 */
public final class DeviceSettingsLocalDataSourceImpl_Factory implements Factory<DeviceSettingsLocalDataSourceImpl> {
  private final Provider<LocalSettingsDataStoreProvider> providerProvider;

  public DeviceSettingsLocalDataSourceImpl_Factory(
      Provider<LocalSettingsDataStoreProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public DeviceSettingsLocalDataSourceImpl get() {
    // Each call builds a new object from a value the Provider is asked for at that moment, so any
    // sharing depends on how that Provider behaves.
    return newInstance(providerProvider.get());
  }

  public static DeviceSettingsLocalDataSourceImpl_Factory create(
      Provider<LocalSettingsDataStoreProvider> providerProvider) {
    return new DeviceSettingsLocalDataSourceImpl_Factory(providerProvider);
  }

  public static DeviceSettingsLocalDataSourceImpl newInstance(LocalSettingsDataStoreProvider provider) {
    return new DeviceSettingsLocalDataSourceImpl(provider);
  }
}
