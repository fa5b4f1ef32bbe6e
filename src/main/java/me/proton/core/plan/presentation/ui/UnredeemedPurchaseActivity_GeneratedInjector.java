package me.proton.core.plan.presentation.ui;

/**
 * Hilt injects UnredeemedPurchaseActivity's fields through this method after the activity is created.
 */
public interface UnredeemedPurchaseActivity_GeneratedInjector {
  /**
   * The unredeemed purchase activity arrives built; only fields are injected.
   */
  void injectUnredeemedPurchaseActivity(UnredeemedPurchaseActivity unredeemedPurchaseActivity);
}
