package me.proton.core.auth.presentation.ui.signup;

/**
 * Hilt injects SignupFinishedFragment's fields through this method after the fragment is created.
 */
public interface SignupFinishedFragment_GeneratedInjector {
  void injectSignupFinishedFragment(SignupFinishedFragment signupFinishedFragment);
}
