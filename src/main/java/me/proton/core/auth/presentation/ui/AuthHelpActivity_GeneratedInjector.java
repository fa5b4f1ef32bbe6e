package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects AuthHelpActivity's fields through this method after the activity is created.
 */
public interface AuthHelpActivity_GeneratedInjector {
  void injectAuthHelpActivity(AuthHelpActivity authHelpActivity);
}
