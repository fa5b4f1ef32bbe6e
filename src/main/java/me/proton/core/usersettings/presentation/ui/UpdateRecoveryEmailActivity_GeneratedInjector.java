package me.proton.core.usersettings.presentation.ui;

/**
 * Hilt injects UpdateRecoveryEmailActivity's fields through this method after the activity is created.
 */
public interface UpdateRecoveryEmailActivity_GeneratedInjector {
  /**
   * The recovery email activity arrives built; only dependencies are set.
   */
  void injectUpdateRecoveryEmailActivity(UpdateRecoveryEmailActivity updateRecoveryEmailActivity);
}
