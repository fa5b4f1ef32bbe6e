package me.proton.core.userrecovery.presentation.compose;

/**
 * Hilt injects DeviceRecoveryDialogActivity's fields through this method after the activity is created.
 */
public interface DeviceRecoveryDialogActivity_GeneratedInjector {
  /**
   * Takes the recovery dialog activity as created and sets its dependencies.
   */
  void injectDeviceRecoveryDialogActivity(DeviceRecoveryDialogActivity deviceRecoveryDialogActivity);
}
