/*
 * Builds DeviceRecoveryNotificationSetup objects for Dagger from two Providers, an
 * IsDeviceRecoveryEnabled check and a DeeplinkManager. The constructor and create only store the
 * Providers. Each get() resolves both Providers and hands them to newInstance, which calls the
 * setup's constructor.
 */
package me.proton.core.userrecovery.presentation.compose;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.presentation.deeplink.DeeplinkManager;
import me.proton.core.userrecovery.domain.IsDeviceRecoveryEnabled;

public final class DeviceRecoveryNotificationSetup_Factory implements Factory<DeviceRecoveryNotificationSetup> {
  private final Provider<IsDeviceRecoveryEnabled> isDeviceRecoveryEnabledProvider;

  private final Provider<DeeplinkManager> deeplinkManagerProvider;

  public DeviceRecoveryNotificationSetup_Factory(
      Provider<IsDeviceRecoveryEnabled> isDeviceRecoveryEnabledProvider,
      Provider<DeeplinkManager> deeplinkManagerProvider) {
    this.isDeviceRecoveryEnabledProvider = isDeviceRecoveryEnabledProvider;
    this.deeplinkManagerProvider = deeplinkManagerProvider;
  }

  @Override
  public DeviceRecoveryNotificationSetup get() {
    // Both Providers are read again on every call, so each setup gets the values current at that
    // time rather than values captured when the factory was built.
    return newInstance(isDeviceRecoveryEnabledProvider.get(), deeplinkManagerProvider.get());
  }

  public static DeviceRecoveryNotificationSetup_Factory create(
      Provider<IsDeviceRecoveryEnabled> isDeviceRecoveryEnabledProvider,
      Provider<DeeplinkManager> deeplinkManagerProvider) {
    return new DeviceRecoveryNotificationSetup_Factory(isDeviceRecoveryEnabledProvider, deeplinkManagerProvider);
  }

  /**
   * Takes values that are already resolved and does not go through the Providers.
   */
  public static DeviceRecoveryNotificationSetup newInstance(
      IsDeviceRecoveryEnabled isDeviceRecoveryEnabled, DeeplinkManager deeplinkManager) {
    return new DeviceRecoveryNotificationSetup(isDeviceRecoveryEnabled, deeplinkManager);
  }
}
