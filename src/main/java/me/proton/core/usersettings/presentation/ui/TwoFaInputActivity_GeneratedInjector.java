package me.proton.core.usersettings.presentation.ui;

/**
 * Hilt injects TwoFaInputActivity's fields through this method after the activity is created.
 */
public interface TwoFaInputActivity_GeneratedInjector {
  /**
   * Takes the two-factor input activity as created and injects its fields.
   */
  void injectTwoFaInputActivity(TwoFaInputActivity twoFaInputActivity);
}
