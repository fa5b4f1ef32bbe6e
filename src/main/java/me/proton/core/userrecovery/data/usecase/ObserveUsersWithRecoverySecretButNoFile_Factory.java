/*
 * Creates ObserveUsersWithRecoverySecretButNoFile by combining three suppliers: the device
 * recovery repository, the unlocked-user-keys lookup and the ObserveUserDeviceRecovery use case.
 * The constructor and create store the suppliers unchanged. Get resolves all three in declaration
 * order and passes them to newInstance, so a fresh use case is built on every call.
 */
package me.proton.core.userrecovery.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.userrecovery.domain.repository.DeviceRecoveryRepository;
import me.proton.core.userrecovery.domain.usecase.GetUnlockedUserKeys;

public final class ObserveUsersWithRecoverySecretButNoFile_Factory implements Factory<ObserveUsersWithRecoverySecretButNoFile> {
  private final Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider;

  /**
   * GetUnlockedUserKeys comes from the domain usecase package, unlike the observer, which is a
   * class from this data package.
   */
  private final Provider<GetUnlockedUserKeys> getUnlockedUserKeysProvider;

  private final Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider;

  public ObserveUsersWithRecoverySecretButNoFile_Factory(
      Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider,
      Provider<GetUnlockedUserKeys> getUnlockedUserKeysProvider,
      Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider) {
    this.deviceRecoveryRepositoryProvider = deviceRecoveryRepositoryProvider;
    this.getUnlockedUserKeysProvider = getUnlockedUserKeysProvider;
    this.observeUserDeviceRecoveryProvider = observeUserDeviceRecoveryProvider;
  }

  @Override
  public ObserveUsersWithRecoverySecretButNoFile get() {
    // Resolution order is repository, key lookup, observer; a provider that fails stops the later
    // ones from being asked.
    return newInstance(deviceRecoveryRepositoryProvider.get(), getUnlockedUserKeysProvider.get(), observeUserDeviceRecoveryProvider.get());
  }

  public static ObserveUsersWithRecoverySecretButNoFile_Factory create(
      Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider,
      Provider<GetUnlockedUserKeys> getUnlockedUserKeysProvider,
      Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider) {
    return new ObserveUsersWithRecoverySecretButNoFile_Factory(deviceRecoveryRepositoryProvider, getUnlockedUserKeysProvider, observeUserDeviceRecoveryProvider);
  }

  /**
   * Direct construction path for already built dependencies; the parameter order repository, key
   * lookup, observer must match the constructor.
   */
  public static ObserveUsersWithRecoverySecretButNoFile newInstance(
      DeviceRecoveryRepository deviceRecoveryRepository,
      GetUnlockedUserKeys getUnlockedUserKeys,
      ObserveUserDeviceRecovery observeUserDeviceRecovery) {
    return new ObserveUsersWithRecoverySecretButNoFile(deviceRecoveryRepository, getUnlockedUserKeys, observeUserDeviceRecovery);
  }
}
