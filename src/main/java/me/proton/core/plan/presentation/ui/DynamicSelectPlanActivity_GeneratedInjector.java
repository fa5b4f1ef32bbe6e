package me.proton.core.plan.presentation.ui;

/**
 * Hilt injects DynamicSelectPlanActivity's fields through this method after the activity is created.
 */
public interface DynamicSelectPlanActivity_GeneratedInjector {
  /**
   * The select plan activity is passed in; only injected fields are set.
   */
  void injectDynamicSelectPlanActivity(DynamicSelectPlanActivity dynamicSelectPlanActivity);
}
