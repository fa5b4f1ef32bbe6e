package me.proton.core.usersettings.presentation.ui;

/**
 * Hilt injects SecurityKeysActivity's fields through this method after the activity is created.
 */
public interface SecurityKeysActivity_GeneratedInjector {
  /**
   * The security keys activity is supplied constructed; fields only.
   */
  void injectSecurityKeysActivity(SecurityKeysActivity securityKeysActivity);
}
