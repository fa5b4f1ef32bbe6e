package me.proton.core.plan.presentation.ui;

/**
 * Hilt injects DynamicUpgradePlanActivity's fields through this method after the activity is created.
 */
public interface DynamicUpgradePlanActivity_GeneratedInjector {
  /**
   * The upgrade activity is supplied constructed; this fills injected fields.
   */
  void injectDynamicUpgradePlanActivity(DynamicUpgradePlanActivity dynamicUpgradePlanActivity);
}
