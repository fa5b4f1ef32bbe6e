package me.proton.core.plan.presentation.ui;

/**
 * Hilt injects DynamicUpgradePlanFragment's fields through this method after the fragment is created.
 */
public interface DynamicUpgradePlanFragment_GeneratedInjector {
  /**
   * Takes the upgrade fragment as created and sets its injected members.
   */
  void injectDynamicUpgradePlanFragment(DynamicUpgradePlanFragment dynamicUpgradePlanFragment);
}
