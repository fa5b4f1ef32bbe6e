package me.proton.core.humanverification.presentation.ui;

/**
 * Hilt injects HumanVerificationActivity's fields through this method after the activity is created.
 */
public interface HumanVerificationActivity_GeneratedInjector {
  /**
   * The activity arrives already created; this call only supplies its dependencies.
   */
  void injectHumanVerificationActivity(HumanVerificationActivity humanVerificationActivity);
}
