/*
 * Supplies IsNotificationsPermissionRequestEnabledImpl objects built from a single Context. The
 * Context comes from the stored Provider inside get(), or is passed straight to newInstance by
 * callers that already have one.
 */
package me.proton.core.notification.presentation.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsNotificationsPermissionRequestEnabledImpl_Factory implements Factory<IsNotificationsPermissionRequestEnabledImpl> {
  private final Provider<Context> contextProvider;

  public IsNotificationsPermissionRequestEnabledImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IsNotificationsPermissionRequestEnabledImpl get() {
    // No instance is kept; every call constructs a new object with whatever Context the Provider
    // returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static IsNotificationsPermissionRequestEnabledImpl_Factory create(
      Provider<Context> contextProvider) {
    return new IsNotificationsPermissionRequestEnabledImpl_Factory(contextProvider);
  }

  public static IsNotificationsPermissionRequestEnabledImpl newInstance(Context context) {
    return new IsNotificationsPermissionRequestEnabledImpl(context);
  }
}
