package me.proton.core.payment.presentation.ui;

/**
 * Hilt injects PaymentTokenApprovalActivity's fields through this method after the activity is created.
 */
public interface PaymentTokenApprovalActivity_GeneratedInjector {
  /**
   * Takes the approval activity as created and fills injected members.
   */
  void injectPaymentTokenApprovalActivity(PaymentTokenApprovalActivity paymentTokenApprovalActivity);
}
