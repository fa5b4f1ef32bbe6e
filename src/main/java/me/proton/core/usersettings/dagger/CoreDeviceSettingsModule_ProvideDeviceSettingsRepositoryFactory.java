/*
 * Supplies a DeviceSettingsRepository by fetching a DeviceSettingsLocalDataSource from its
 * Provider and handing it to CoreDeviceSettingsModule.INSTANCE. It is the last step of the chain
 * shown here: Context, then data-store provider, then local data source, then repository.
 */
package me.proton.core.usersettings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.usersettings.data.local.DeviceSettingsLocalDataSource;
import me.proton.core.usersettings.domain.repository.DeviceSettingsRepository;

public final class CoreDeviceSettingsModule_ProvideDeviceSettingsRepositoryFactory implements Factory<DeviceSettingsRepository> {
  private final Provider<DeviceSettingsLocalDataSource> dataSourceProvider;

  public CoreDeviceSettingsModule_ProvideDeviceSettingsRepositoryFactory(
      Provider<DeviceSettingsLocalDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DeviceSettingsRepository get() {
    return provideDeviceSettingsRepository(dataSourceProvider.get());
  }

  public static CoreDeviceSettingsModule_ProvideDeviceSettingsRepositoryFactory create(
      Provider<DeviceSettingsLocalDataSource> dataSourceProvider) {
    return new CoreDeviceSettingsModule_ProvideDeviceSettingsRepositoryFactory(dataSourceProvider);
  }

  public static DeviceSettingsRepository provideDeviceSettingsRepository(
      DeviceSettingsLocalDataSource dataSource) {
    // A null result from the module method is turned into an exception here rather than passed on,
    // so that method must always return a repository.
    return Preconditions.checkNotNullFromProvides(CoreDeviceSettingsModule.INSTANCE.provideDeviceSettingsRepository(dataSource));
  }
}
