package me.proton.core.auth.presentation.alert;

/**
 * Hilt injects CancelCreateAccountDialog's fields through this method after the fragment is created.
 */
public interface CancelCreateAccountDialog_GeneratedInjector {
  void injectCancelCreateAccountDialog(CancelCreateAccountDialog cancelCreateAccountDialog);
}
