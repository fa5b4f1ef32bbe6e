/*
 * Builds AccountRecoveryNotificationSetup objects for dependency injection: get() pulls a
 * DeeplinkManager from the held Provider and hands it to newInstance, which is the only place here
 * that calls the constructor.
 */
package me.proton.core.accountrecovery.presentation.compose;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.presentation.deeplink.DeeplinkManager;

@SuppressWarnings("nullness")
public final class AccountRecoveryNotificationSetup_Factory implements Factory<AccountRecoveryNotificationSetup> {
  private final Provider<DeeplinkManager> deeplinkManagerProvider;

  public AccountRecoveryNotificationSetup_Factory(Provider<DeeplinkManager> deeplinkManagerProvider) {
    this.deeplinkManagerProvider = deeplinkManagerProvider;
  }

  @Override
  public AccountRecoveryNotificationSetup get() {
    // Each get() builds a new setup object and nothing is cached in this class, so any sharing
    // must come from whatever scopes this factory.
    return newInstance(deeplinkManagerProvider.get());
  }

  public static AccountRecoveryNotificationSetup_Factory create(
      Provider<DeeplinkManager> deeplinkManagerProvider) {
    return new AccountRecoveryNotificationSetup_Factory(deeplinkManagerProvider);
  }

  public static AccountRecoveryNotificationSetup newInstance(DeeplinkManager deeplinkManager) {
    return new AccountRecoveryNotificationSetup(deeplinkManager);
  }
}
