package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects LoginActivity's fields through this method after the activity is created.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
