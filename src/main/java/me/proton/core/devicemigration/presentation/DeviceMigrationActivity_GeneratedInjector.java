package me.proton.core.devicemigration.presentation;

/**
 * Hilt injects DeviceMigrationActivity's fields through this method after the activity is created.
 */
public interface DeviceMigrationActivity_GeneratedInjector {
  /**
   * Receives an activity the framework has already built and only fills its injected fields.
   */
  void injectDeviceMigrationActivity(DeviceMigrationActivity deviceMigrationActivity);
}
