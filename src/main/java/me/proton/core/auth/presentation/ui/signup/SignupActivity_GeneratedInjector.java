package me.proton.core.auth.presentation.ui.signup;

/**
 * Hilt injects SignupActivity's fields through this method after the activity is created.
 */
public interface SignupActivity_GeneratedInjector {
  void injectSignupActivity(SignupActivity signupActivity);
}
