package me.proton.core.accountrecovery.presentation.compose.ui;

/**
 * Hilt injects PasswordResetDialogActivity's fields through this method after the activity is created.
 */
public interface PasswordResetDialogActivity_GeneratedInjector {
  void injectPasswordResetDialogActivity(PasswordResetDialogActivity passwordResetDialogActivity);
}
