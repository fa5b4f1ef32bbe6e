/*
 * Builds DeeplinkIntentProviderImpl objects from a Context supplied by a Provider. get() asks the
 * Provider for a Context and constructs a new instance on every call. newInstance skips the
 * Provider when the caller already holds a Context.
 */
package me.proton.core.notification.presentation.deeplink;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkIntentProviderImpl_Factory implements Factory<DeeplinkIntentProviderImpl> {
  private final Provider<Context> contextProvider;

  public DeeplinkIntentProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeeplinkIntentProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DeeplinkIntentProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new DeeplinkIntentProviderImpl_Factory(contextProvider);
  }

  public static DeeplinkIntentProviderImpl newInstance(Context context) {
    return new DeeplinkIntentProviderImpl(context);
  }
}
