/*
 * Builds IsNotificationsPermissionShowRationaleImpl from a Context and a
 * NotificationDataStoreProvider, both held as Providers until get() resolves them. create() builds
 * the factory from those Providers, while newInstance() takes the already resolved values.
 */
package me.proton.core.notification.presentation.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.presentation.NotificationDataStoreProvider;

public final class IsNotificationsPermissionShowRationaleImpl_Factory implements Factory<IsNotificationsPermissionShowRationaleImpl> {
  private final Provider<Context> contextProvider;

  /**
   * The name dataStoreProvider refers to a Provider of NotificationDataStoreProvider, so calling
   * get() on it yields the NotificationDataStoreProvider object rather than a data store itself.
   */
  private final Provider<NotificationDataStoreProvider> dataStoreProvider;

  public IsNotificationsPermissionShowRationaleImpl_Factory(Provider<Context> contextProvider,
      Provider<NotificationDataStoreProvider> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public IsNotificationsPermissionShowRationaleImpl get() {
    // The Context is resolved first and the data-store provider second, matching the constructor's
    // parameter order; each call creates a new instance.
    return newInstance(contextProvider.get(), dataStoreProvider.get());
  }

  public static IsNotificationsPermissionShowRationaleImpl_Factory create(
      Provider<Context> contextProvider, Provider<NotificationDataStoreProvider> dataStoreProvider) {
    return new IsNotificationsPermissionShowRationaleImpl_Factory(contextProvider, dataStoreProvider);
  }

  public static IsNotificationsPermissionShowRationaleImpl newInstance(Context context,
      NotificationDataStoreProvider dataStoreProvider) {
    return new IsNotificationsPermissionShowRationaleImpl(context, dataStoreProvider);
  }
}
