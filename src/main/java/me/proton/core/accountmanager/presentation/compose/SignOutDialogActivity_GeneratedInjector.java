package me.proton.core.accountmanager.presentation.compose;

/**
 * Hilt injects SignOutDialogActivity's fields through this method after the activity is created.
 */
public interface SignOutDialogActivity_GeneratedInjector {
  void injectSignOutDialogActivity(SignOutDialogActivity signOutDialogActivity);
}
