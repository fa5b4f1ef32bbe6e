package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects CredentialLessWelcomeFragment's fields through this method after the fragment is created.
 */
public interface CredentialLessWelcomeFragment_GeneratedInjector {
  void injectCredentialLessWelcomeFragment(CredentialLessWelcomeFragment credentialLessWelcomeFragment);
}
