/*
 * Supplies GetNotificationChannelIdImpl objects whose only dependency is a Context, read from the
 * stored Provider. create() wraps a Provider in a new factory, and newInstance() builds the object
 * straight from a Context.
 */
package me.proton.core.notification.presentation.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNotificationChannelIdImpl_Factory implements Factory<GetNotificationChannelIdImpl> {
  private final Provider<Context> contextProvider;

  public GetNotificationChannelIdImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetNotificationChannelIdImpl get() {
    // Each call yields a separate GetNotificationChannelIdImpl; nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static GetNotificationChannelIdImpl_Factory create(Provider<Context> contextProvider) {
    return new GetNotificationChannelIdImpl_Factory(contextProvider);
  }

  public static GetNotificationChannelIdImpl newInstance(Context context) {
    return new GetNotificationChannelIdImpl(context);
  }
}
