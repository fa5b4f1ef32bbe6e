package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects AddAccountActivity's fields through this method after the activity is created.
 */
public interface AddAccountActivity_GeneratedInjector {
  void injectAddAccountActivity(AddAccountActivity addAccountActivity);
}
