package me.proton.core.usersettings.presentation.ui;

/**
 * Hilt injects PasswordManagementActivity's fields through this method after the activity is created.
 */
public interface PasswordManagementActivity_GeneratedInjector {
  /**
   * The password management activity arrives built; this fills its fields.
   */
  void injectPasswordManagementActivity(PasswordManagementActivity passwordManagementActivity);
}
