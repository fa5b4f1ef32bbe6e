package me.proton.core.auth.presentation.ui.signup;

/**
 * Hilt injects ChooseUsernameFragment's fields through this method after the fragment is created.
 */
public interface ChooseUsernameFragment_GeneratedInjector {
  void injectChooseUsernameFragment(ChooseUsernameFragment chooseUsernameFragment);
}
