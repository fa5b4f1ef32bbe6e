package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects ConfirmPasswordActivity's fields through this method after the activity is created.
 */
public interface ConfirmPasswordActivity_GeneratedInjector {
  void injectConfirmPasswordActivity(ConfirmPasswordActivity confirmPasswordActivity);
}
