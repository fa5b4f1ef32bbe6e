package me.proton.core.auth.presentation.ui.signup;

/**
 * Hilt injects ChoosePasswordFragment's fields through this method after the fragment is created.
 */
public interface ChoosePasswordFragment_GeneratedInjector {
  void injectChoosePasswordFragment(ChoosePasswordFragment choosePasswordFragment);
}
