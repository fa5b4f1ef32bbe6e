package me.proton.core.plan.presentation.ui;

/**
 * Hilt injects DynamicPlanListFragment's fields through this method after the fragment is created.
 */
public interface DynamicPlanListFragment_GeneratedInjector {
  /**
   * The plan list fragment arrives built; this assigns its dependencies.
   */
  void injectDynamicPlanListFragment(DynamicPlanListFragment dynamicPlanListFragment);
}
