package me.proton.core.plan.presentation.ui;

/**
 * Hilt injects DynamicSubscriptionFragment's fields through this method after the fragment is created.
 */
public interface DynamicSubscriptionFragment_GeneratedInjector {
  /**
   * The subscription fragment arrives built; only its dependencies are assigned.
   */
  void injectDynamicSubscriptionFragment(DynamicSubscriptionFragment dynamicSubscriptionFragment);
}
