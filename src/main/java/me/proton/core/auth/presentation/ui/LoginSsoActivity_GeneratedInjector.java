package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects LoginSsoActivity's fields through this method after the activity is created.
 */
public interface LoginSsoActivity_GeneratedInjector {
  void injectLoginSsoActivity(LoginSsoActivity loginSsoActivity);
}
