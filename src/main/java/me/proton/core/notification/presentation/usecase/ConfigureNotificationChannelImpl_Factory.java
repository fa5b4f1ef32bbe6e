/*
 * Supplies ConfigureNotificationChannelImpl objects that depend only on a Context taken from the
 * stored Provider. create() wraps a Provider in a new factory, and newInstance() builds the object
 * from a Context the caller already has.
 */
package me.proton.core.notification.presentation.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigureNotificationChannelImpl_Factory implements Factory<ConfigureNotificationChannelImpl> {
  private final Provider<Context> contextProvider;

  public ConfigureNotificationChannelImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigureNotificationChannelImpl get() {
    // Builds a fresh object on each call; this factory keeps no instance between calls.
    return newInstance(contextProvider.get());
  }

  public static ConfigureNotificationChannelImpl_Factory create(Provider<Context> contextProvider) {
    return new ConfigureNotificationChannelImpl_Factory(contextProvider);
  }

  public static ConfigureNotificationChannelImpl newInstance(Context context) {
    return new ConfigureNotificationChannelImpl(context);
  }
}
