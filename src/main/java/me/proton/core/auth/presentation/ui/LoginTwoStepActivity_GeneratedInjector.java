package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects LoginTwoStepActivity's fields through this method after the activity is created.
 */
public interface LoginTwoStepActivity_GeneratedInjector {
  void injectLoginTwoStepActivity(LoginTwoStepActivity loginTwoStepActivity);
}
