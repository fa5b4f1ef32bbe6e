package me.proton.core.auth.presentation.ui.signup;

/**
 * Hilt injects RecoverySMSFragment's fields through this method after the fragment is created.
 */
public interface RecoverySMSFragment_GeneratedInjector {
  void injectRecoverySMSFragment(RecoverySMSFragment recoverySMSFragment);
}
