package me.proton.core.network.presentation.ui;

/**
 * Hilt injects ProtonWebViewActivity's fields through this method after the activity is created.
 */
public interface ProtonWebViewActivity_GeneratedInjector {
  /**
   * The web view activity is passed in built; only injected fields change.
   */
  void injectProtonWebViewActivity(ProtonWebViewActivity protonWebViewActivity);
}
