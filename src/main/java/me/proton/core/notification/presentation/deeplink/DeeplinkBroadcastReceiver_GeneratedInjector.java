package me.proton.core.notification.presentation.deeplink;

/**
 * Hilt injects DeeplinkBroadcastReceiver's fields through this method when it receives.
 */
public interface DeeplinkBroadcastReceiver_GeneratedInjector {
  /**
   * Called with the receiver already constructed; only its injected fields are set.
   */
  void injectDeeplinkBroadcastReceiver(DeeplinkBroadcastReceiver deeplinkBroadcastReceiver);
}
