package me.proton.core.notification.presentation.ui;

/**
 * Hilt injects NotificationPermissionActivity's fields through this method after the activity is created.
 */
public interface NotificationPermissionActivity_GeneratedInjector {
  /**
   * Takes the permission activity as created and fills its injected members.
   */
  void injectNotificationPermissionActivity(
      NotificationPermissionActivity notificationPermissionActivity);
}
