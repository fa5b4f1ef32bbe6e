package me.proton.core.payment.presentation.ui;

/**
 * Hilt injects PaymentOptionsActivity's fields through this method after the activity is created.
 */
public interface PaymentOptionsActivity_GeneratedInjector {
  /**
   * The payment options activity is passed in constructed; fields only.
   */
  void injectPaymentOptionsActivity(PaymentOptionsActivity paymentOptionsActivity);
}
