package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects DeviceSecretActivity's fields through this method after the activity is created.
 */
public interface DeviceSecretActivity_GeneratedInjector {
  void injectDeviceSecretActivity(DeviceSecretActivity deviceSecretActivity);
}
