package me.proton.core.usersettings.presentation.ui;

/**
 * Hilt injects UpdateRecoveryEmailFragment's fields through this method after the fragment is created.
 */
public interface UpdateRecoveryEmailFragment_GeneratedInjector {
  /**
   * Receives the recovery email fragment as created and fills its fields.
   */
  void injectUpdateRecoveryEmailFragment(UpdateRecoveryEmailFragment updateRecoveryEmailFragment);
}
