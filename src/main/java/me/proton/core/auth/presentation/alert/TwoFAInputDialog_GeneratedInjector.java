package me.proton.core.auth.presentation.alert;

/**
 * Hilt injects TwoFAInputDialog's fields through this method after the dialog is created.
 */
public interface TwoFAInputDialog_GeneratedInjector {
  void injectTwoFAInputDialog(TwoFAInputDialog twoFAInputDialog);
}
