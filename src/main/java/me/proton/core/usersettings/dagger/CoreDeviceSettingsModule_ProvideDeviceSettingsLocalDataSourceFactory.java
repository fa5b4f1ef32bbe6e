/*
 * Builds a DeviceSettingsLocalDataSource for injection. It takes a LocalSettingsDataStoreProvider
 * from an injected Provider and passes it to CoreDeviceSettingsModule.INSTANCE. It is the middle
 * link of the device-settings chain in this package: its input comes from the Context-based
 * data-store factory, and its output feeds the repository factory.
 */
package me.proton.core.usersettings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.usersettings.data.local.DeviceSettingsLocalDataSource;
import me.proton.core.usersettings.data.local.LocalSettingsDataStoreProvider;

public final class CoreDeviceSettingsModule_ProvideDeviceSettingsLocalDataSourceFactory implements Factory<DeviceSettingsLocalDataSource> {
  private final Provider<LocalSettingsDataStoreProvider> providerProvider;

  public CoreDeviceSettingsModule_ProvideDeviceSettingsLocalDataSourceFactory(
      Provider<LocalSettingsDataStoreProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public DeviceSettingsLocalDataSource get() {
    // The upstream provider is asked again on every get(), because this class keeps no built value
    // of its own.
    return provideDeviceSettingsLocalDataSource(providerProvider.get());
  }

  public static CoreDeviceSettingsModule_ProvideDeviceSettingsLocalDataSourceFactory create(
      Provider<LocalSettingsDataStoreProvider> providerProvider) {
    return new CoreDeviceSettingsModule_ProvideDeviceSettingsLocalDataSourceFactory(providerProvider);
  }

  public static DeviceSettingsLocalDataSource provideDeviceSettingsLocalDataSource(
      LocalSettingsDataStoreProvider provider) {
    // checkNotNullFromProvides throws if the module method returns null, so a null data source
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(CoreDeviceSettingsModule.INSTANCE.provideDeviceSettingsLocalDataSource(provider));
  }
}
