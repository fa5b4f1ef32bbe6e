package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects DeviceApprovalActivity's fields through this method after the activity is created.
 */
public interface DeviceApprovalActivity_GeneratedInjector {
  void injectDeviceApprovalActivity(DeviceApprovalActivity deviceApprovalActivity);
}
