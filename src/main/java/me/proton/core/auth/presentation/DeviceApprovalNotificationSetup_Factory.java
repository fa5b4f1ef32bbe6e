/*
 * Creates DeviceApprovalNotificationSetup objects from a single DeeplinkManager provider: get()
 * resolves the manager, and newInstance wraps it in a new setup object.
 */
package me.proton.core.auth.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.presentation.deeplink.DeeplinkManager;

public final class DeviceApprovalNotificationSetup_Factory implements Factory<DeviceApprovalNotificationSetup> {
  private final Provider<DeeplinkManager> deeplinkManagerProvider;

  public DeviceApprovalNotificationSetup_Factory(
      Provider<DeeplinkManager> deeplinkManagerProvider) {
    this.deeplinkManagerProvider = deeplinkManagerProvider;
  }

  @Override
  public DeviceApprovalNotificationSetup get() {
    // The DeeplinkManager is fetched on every call rather than once in the constructor, so the
    // provider is the only state the factory keeps.
    return newInstance(deeplinkManagerProvider.get());
  }

  public static DeviceApprovalNotificationSetup_Factory create(
      Provider<DeeplinkManager> deeplinkManagerProvider) {
    return new DeviceApprovalNotificationSetup_Factory(deeplinkManagerProvider);
  }

  public static DeviceApprovalNotificationSetup newInstance(DeeplinkManager deeplinkManager) {
    return new DeviceApprovalNotificationSetup(deeplinkManager);
  }
}
