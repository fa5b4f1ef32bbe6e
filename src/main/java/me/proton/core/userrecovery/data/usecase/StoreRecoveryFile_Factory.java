/*
 * Produces StoreRecoveryFile from a repository supplier, a Clock supplier and a UserManager
 * supplier. The constructor and create keep the three suppliers. Get resolves them in that order
 * and builds a new use case through newInstance.
 */
package me.proton.core.userrecovery.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.domain.UserManager;
import me.proton.core.userrecovery.domain.repository.DeviceRecoveryRepository;
import me.proton.core.util.android.datetime.Clock;

public final class StoreRecoveryFile_Factory implements Factory<StoreRecoveryFile> {
  private final Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider;

  /**
   * The Clock comes from the Android datetime utility package and is passed in rather than read by
   * the use case itself, so tests can supply their own.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<UserManager> userManagerProvider;

  public StoreRecoveryFile_Factory(
      Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider,
      Provider<Clock> clockProvider, Provider<UserManager> userManagerProvider) {
    this.deviceRecoveryRepositoryProvider = deviceRecoveryRepositoryProvider;
    this.clockProvider = clockProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public StoreRecoveryFile get() {
    // The repository, clock and user manager are fetched fresh on each call, in that order.
    return newInstance(deviceRecoveryRepositoryProvider.get(), clockProvider.get(), userManagerProvider.get());
  }

  public static StoreRecoveryFile_Factory create(
      Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider,
      Provider<Clock> clockProvider, Provider<UserManager> userManagerProvider) {
    return new StoreRecoveryFile_Factory(deviceRecoveryRepositoryProvider, clockProvider, userManagerProvider);
  }

  public static StoreRecoveryFile newInstance(
      DeviceRecoveryRepository deviceRecoveryRepository, Clock clock,
      UserManager userManager) {
    // Direct construction with resolved values; the parameter order matches the constructor.
    return new StoreRecoveryFile(deviceRecoveryRepository, clock, userManager);
  }
}
