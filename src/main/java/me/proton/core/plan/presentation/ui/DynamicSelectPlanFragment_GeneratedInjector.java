package me.proton.core.plan.presentation.ui;

/**
 * Hilt injects DynamicSelectPlanFragment's fields through this method after the fragment is created.
 */
public interface DynamicSelectPlanFragment_GeneratedInjector {
  /**
   * Receives the select plan fragment as created and injects its members.
   */
  void injectDynamicSelectPlanFragment(DynamicSelectPlanFragment dynamicSelectPlanFragment);
}
