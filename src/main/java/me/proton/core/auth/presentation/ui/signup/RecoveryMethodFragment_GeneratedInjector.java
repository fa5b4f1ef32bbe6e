package me.proton.core.auth.presentation.ui.signup;

/**
 * Hilt injects RecoveryMethodFragment's fields through this method after the fragment is created.
 */
public interface RecoveryMethodFragment_GeneratedInjector {
  void injectRecoveryMethodFragment(RecoveryMethodFragment recoveryMethodFragment);
}
