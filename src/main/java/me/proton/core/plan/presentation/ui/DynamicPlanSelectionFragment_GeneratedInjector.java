package me.proton.core.plan.presentation.ui;

/**
 * Hilt injects DynamicPlanSelectionFragment's fields through this method after the fragment is created.
 */
public interface DynamicPlanSelectionFragment_GeneratedInjector {
  /**
   * Takes an existing plan selection fragment and fills its fields.
   */
  void injectDynamicPlanSelectionFragment(DynamicPlanSelectionFragment dynamicPlanSelectionFragment);
}
