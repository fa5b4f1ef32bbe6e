package me.proton.core.crypto.validator.presentation.ui;

/**
 * Hilt injects CryptoValidatorErrorDialogActivity's fields through this method after the activity is created.
 */
public interface CryptoValidatorErrorDialogActivity_GeneratedInjector {
  void injectCryptoValidatorErrorDialogActivity(
      CryptoValidatorErrorDialogActivity cryptoValidatorErrorDialogActivity);
}
