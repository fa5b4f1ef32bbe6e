/*
 * Produces ObserveUsersWithInactiveKeysForRecovery from a DeviceRecoveryRepository supplier and an
 * ObserveUserDeviceRecovery supplier. Get resolves both, the repository first, and passes them to
 * newInstance, which calls the use case constructor. Create is a static shortcut for the
 * constructor.
 */
package me.proton.core.userrecovery.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.userrecovery.domain.repository.DeviceRecoveryRepository;

public final class ObserveUsersWithInactiveKeysForRecovery_Factory implements Factory<ObserveUsersWithInactiveKeysForRecovery> {
  private final Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider;

  /**
   * ObserveUserDeviceRecovery is a concrete class from this same package, not a domain interface,
   * so this supplier yields that exact type.
   */
  private final Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider;

  public ObserveUsersWithInactiveKeysForRecovery_Factory(
      Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider,
      Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider) {
    this.deviceRecoveryRepositoryProvider = deviceRecoveryRepositoryProvider;
    this.observeUserDeviceRecoveryProvider = observeUserDeviceRecoveryProvider;
  }

  @Override
  public ObserveUsersWithInactiveKeysForRecovery get() {
    // The repository is resolved before the observer, and each call yields a new use case object.
    return newInstance(deviceRecoveryRepositoryProvider.get(), observeUserDeviceRecoveryProvider.get());
  }

  public static ObserveUsersWithInactiveKeysForRecovery_Factory create(
      Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider,
      Provider<ObserveUserDeviceRecovery> observeUserDeviceRecoveryProvider) {
    return new ObserveUsersWithInactiveKeysForRecovery_Factory(deviceRecoveryRepositoryProvider, observeUserDeviceRecoveryProvider);
  }

  public static ObserveUsersWithInactiveKeysForRecovery newInstance(
      DeviceRecoveryRepository deviceRecoveryRepository,
      ObserveUserDeviceRecovery observeUserDeviceRecovery) {
    // Argument order matches the constructor: repository first, then observer.
    return new ObserveUsersWithInactiveKeysForRecovery(deviceRecoveryRepository, observeUserDeviceRecovery);
  }
}
