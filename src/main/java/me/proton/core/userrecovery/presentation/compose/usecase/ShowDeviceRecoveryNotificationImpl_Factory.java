/*
 * Builds ShowDeviceRecoveryNotificationImpl objects for Dagger from a Provider of the Android
 * Context and a Provider of ShowNotificationView. Creating the factory only stores the Providers.
 * Each get() resolves both of them and passes them to newInstance, which calls the constructor.
 */
package me.proton.core.userrecovery.presentation.compose.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.domain.usecase.ShowNotificationView;

public final class ShowDeviceRecoveryNotificationImpl_Factory implements Factory<ShowDeviceRecoveryNotificationImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ShowNotificationView> showNotificationViewProvider;

  public ShowDeviceRecoveryNotificationImpl_Factory(Provider<Context> contextProvider,
      Provider<ShowNotificationView> showNotificationViewProvider) {
    this.contextProvider = contextProvider;
    this.showNotificationViewProvider = showNotificationViewProvider;
  }

  @Override
  public ShowDeviceRecoveryNotificationImpl get() {
    // Context is resolved first and ShowNotificationView second, matching the constructor's
    // parameter order. A new implementation object is returned on every call.
    return newInstance(contextProvider.get(), showNotificationViewProvider.get());
  }

  public static ShowDeviceRecoveryNotificationImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<ShowNotificationView> showNotificationViewProvider) {
    return new ShowDeviceRecoveryNotificationImpl_Factory(contextProvider, showNotificationViewProvider);
  }

  /**
   * Static constructor call for callers that already hold the Context and view values, skipping
   * the Providers.
   */
  public static ShowDeviceRecoveryNotificationImpl newInstance(Context context,
      ShowNotificationView showNotificationView) {
    return new ShowDeviceRecoveryNotificationImpl(context, showNotificationView);
  }
}
