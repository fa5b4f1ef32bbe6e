/*
 * Builds RecoverInactivePrivateKeys from five suppliers: the inactive user key lookup, the
 * recovery private key lookup, the device recovery repository, the recovery notification trigger
 * and the user manager. The constructor and create store the suppliers without resolving them.
 * Each get call resolves all five in field order and passes the results to newInstance, which
 * calls the use case constructor with the same ordering.
 */
package me.proton.core.userrecovery.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.domain.UserManager;
import me.proton.core.userrecovery.domain.repository.DeviceRecoveryRepository;
import me.proton.core.userrecovery.domain.usecase.GetRecoveryInactiveUserKeys;
import me.proton.core.userrecovery.domain.usecase.GetRecoveryPrivateKeys;
import me.proton.core.userrecovery.domain.usecase.ShowDeviceRecoveryNotification;

public final class RecoverInactivePrivateKeys_Factory implements Factory<RecoverInactivePrivateKeys> {
  /**
   * Both key-lookup suppliers come from the domain usecase package; they are separate types, one
   * for inactive user keys and one for recovery private keys.
   */
  private final Provider<GetRecoveryInactiveUserKeys> getRecoveryInactiveUserKeysProvider;

  private final Provider<GetRecoveryPrivateKeys> getRecoveryPrivateKeysProvider;

  private final Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider;

  /**
   * The notification supplier is resolved like the others, on every get call, not once when the
   * factory is built.
   */
  private final Provider<ShowDeviceRecoveryNotification> showDeviceRecoveryNotificationProvider;

  /**
   * UserManager is the only dependency here from the user domain module rather than from user
   * recovery.
   */
  private final Provider<UserManager> userManagerProvider;

  public RecoverInactivePrivateKeys_Factory(
      Provider<GetRecoveryInactiveUserKeys> getRecoveryInactiveUserKeysProvider,
      Provider<GetRecoveryPrivateKeys> getRecoveryPrivateKeysProvider,
      Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider,
      Provider<ShowDeviceRecoveryNotification> showDeviceRecoveryNotificationProvider,
      Provider<UserManager> userManagerProvider) {
    this.getRecoveryInactiveUserKeysProvider = getRecoveryInactiveUserKeysProvider;
    this.getRecoveryPrivateKeysProvider = getRecoveryPrivateKeysProvider;
    this.deviceRecoveryRepositoryProvider = deviceRecoveryRepositoryProvider;
    this.showDeviceRecoveryNotificationProvider = showDeviceRecoveryNotificationProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RecoverInactivePrivateKeys get() {
    // Resolution runs left to right through the five providers; if any provider throws, the
    // remaining providers are not asked and no instance is returned.
    return newInstance(getRecoveryInactiveUserKeysProvider.get(), getRecoveryPrivateKeysProvider.get(), deviceRecoveryRepositoryProvider.get(), showDeviceRecoveryNotificationProvider.get(), userManagerProvider.get());
  }

  public static RecoverInactivePrivateKeys_Factory create(
      Provider<GetRecoveryInactiveUserKeys> getRecoveryInactiveUserKeysProvider,
      Provider<GetRecoveryPrivateKeys> getRecoveryPrivateKeysProvider,
      Provider<DeviceRecoveryRepository> deviceRecoveryRepositoryProvider,
      Provider<ShowDeviceRecoveryNotification> showDeviceRecoveryNotificationProvider,
      Provider<UserManager> userManagerProvider) {
    // Static equivalent of the constructor, taking the providers in exactly its parameter order.
    return new RecoverInactivePrivateKeys_Factory(getRecoveryInactiveUserKeysProvider, getRecoveryPrivateKeysProvider, deviceRecoveryRepositoryProvider, showDeviceRecoveryNotificationProvider, userManagerProvider);
  }

  public static RecoverInactivePrivateKeys newInstance(
      GetRecoveryInactiveUserKeys getRecoveryInactiveUserKeys,
      GetRecoveryPrivateKeys getRecoveryPrivateKeys,
      DeviceRecoveryRepository deviceRecoveryRepository,
      ShowDeviceRecoveryNotification showDeviceRecoveryNotification, UserManager userManager) {
    // The argument order here must match the RecoverInactivePrivateKeys constructor; every type is
    // distinct, so a mismatch is a compile error.
    return new RecoverInactivePrivateKeys(getRecoveryInactiveUserKeys, getRecoveryPrivateKeys, deviceRecoveryRepository, showDeviceRecoveryNotification, userManager);
  }
}
