package me.proton.core.accountrecovery.presentation.compose.ui;

/**
 * Hilt injects AccountRecoveryDialogActivity's fields through this method after the activity is created.
 */
public interface AccountRecoveryDialogActivity_GeneratedInjector {
  void injectAccountRecoveryDialogActivity(AccountRecoveryDialogActivity accountRecoveryDialogActivity);
}
