package me.proton.core.auth.presentation.ui.signup;

/**
 * Hilt injects PrivacyPolicyDialogFragment's fields through this method after the fragment is created.
 */
public interface PrivacyPolicyDialogFragment_GeneratedInjector {
  void injectPrivacyPolicyDialogFragment(PrivacyPolicyDialogFragment privacyPolicyDialogFragment);
}
