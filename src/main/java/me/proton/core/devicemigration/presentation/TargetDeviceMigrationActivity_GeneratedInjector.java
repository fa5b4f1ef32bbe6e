package me.proton.core.devicemigration.presentation;

/**
 * Hilt injects TargetDeviceMigrationActivity's fields through this method after the activity is created.
 */
public interface TargetDeviceMigrationActivity_GeneratedInjector {
  /**
   * The activity passed in is already constructed; this call only sets its injected members.
   */
  void injectTargetDeviceMigrationActivity(TargetDeviceMigrationActivity targetDeviceMigrationActivity);
}
