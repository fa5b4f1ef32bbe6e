package me.proton.core.usersettings.presentation.ui;

/**
 * Hilt injects PasswordManagementFragment's fields through this method after the fragment is created.
 */
public interface PasswordManagementFragment_GeneratedInjector {
  /**
   * Receives the password management fragment and assigns injected members.
   */
  void injectPasswordManagementFragment(PasswordManagementFragment passwordManagementFragment);
}
