/*
 * Assigns the deeplinkManager field of a DeeplinkBroadcastReceiver that already exists.
 * injectMembers takes the value from the stored Provider each time it runs. The static helper lets
 * a caller that already holds a DeeplinkManager assign it without a Provider.
 */
package me.proton.core.notification.presentation.deeplink;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeeplinkBroadcastReceiver_MembersInjector implements MembersInjector<DeeplinkBroadcastReceiver> {
  private final Provider<DeeplinkManager> deeplinkManagerProvider;

  public DeeplinkBroadcastReceiver_MembersInjector(Provider<DeeplinkManager> deeplinkManagerProvider) {
    this.deeplinkManagerProvider = deeplinkManagerProvider;
  }

  public static MembersInjector<DeeplinkBroadcastReceiver> create(
      Provider<DeeplinkManager> deeplinkManagerProvider) {
    return new DeeplinkBroadcastReceiver_MembersInjector(deeplinkManagerProvider);
  }

  @Override
  public void injectMembers(DeeplinkBroadcastReceiver instance) {
    injectDeeplinkManager(instance, deeplinkManagerProvider.get());
  }

  public static void injectDeeplinkManager(DeeplinkBroadcastReceiver instance,
      DeeplinkManager deeplinkManager) {
    // This is a direct field write, so the receiver's deeplinkManager must stay non-private and
    // non-final for this to compile.
    instance.deeplinkManager = deeplinkManager;
  }
}
