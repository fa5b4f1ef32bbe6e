package me.proton.core.payment.presentation.ui;

/**
 * Hilt injects BillingActivity's fields through this method after the activity is created.
 */
public interface BillingActivity_GeneratedInjector {
  /**
   * The billing activity is supplied already built; only injected fields are filled.
   */
  void injectBillingActivity(BillingActivity billingActivity);
}
