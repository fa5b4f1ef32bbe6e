package me.proton.core.auth.presentation.ui.signup;

/**
 * Hilt injects TermsConditionsDialogFragment's fields through this method after the fragment is created.
 */
public interface TermsConditionsDialogFragment_GeneratedInjector {
  void injectTermsConditionsDialogFragment(TermsConditionsDialogFragment termsConditionsDialogFragment);
}
