package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects SecondFactorActivity's fields through this method after the activity is created.
 */
public interface SecondFactorActivity_GeneratedInjector {
  void injectSecondFactorActivity(SecondFactorActivity secondFactorActivity);
}
