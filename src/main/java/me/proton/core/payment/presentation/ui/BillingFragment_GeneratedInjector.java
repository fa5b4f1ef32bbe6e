package me.proton.core.payment.presentation.ui;

/**
 * Hilt injects BillingFragment's fields through this method after the fragment is created.
 */
public interface BillingFragment_GeneratedInjector {
  /**
   * Receives an existing billing fragment and sets its injected dependencies.
   */
  void injectBillingFragment(BillingFragment billingFragment);
}
