/*
 * Builds NotificationDataStoreProvider objects for Dagger from a Provider of the Android Context.
 * The Context is resolved only when get() runs and is then passed to the constructor through
 * newInstance.
 */
package me.proton.core.notification.presentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationDataStoreProvider_Factory implements Factory<NotificationDataStoreProvider> {
  private final Provider<Context> contextProvider;

  public NotificationDataStoreProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationDataStoreProvider get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationDataStoreProvider_Factory create(Provider<Context> contextProvider) {
    return new NotificationDataStoreProvider_Factory(contextProvider);
  }

  // Takes a Context that is already resolved, for callers that do not go through a provider.
  public static NotificationDataStoreProvider newInstance(Context context) {
    return new NotificationDataStoreProvider(context);
  }
}
