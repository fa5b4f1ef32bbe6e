package me.proton.core.auth.presentation.alert.confirmpass;

/**
 * Hilt injects ConfirmPasswordDialog's fields through this method after the dialog is created.
 */
public interface ConfirmPasswordDialog_GeneratedInjector {
  void injectConfirmPasswordDialog(ConfirmPasswordDialog confirmPasswordDialog);
}
