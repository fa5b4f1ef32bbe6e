package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects TwoPassModeActivity's fields through this method after the activity is created.
 */
public interface TwoPassModeActivity_GeneratedInjector {
  void injectTwoPassModeActivity(TwoPassModeActivity twoPassModeActivity);
}
