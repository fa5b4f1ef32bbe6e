/*
 * Creates ActivityProvider objects from a Context supplied by Dagger. get resolves the context
 * provider on each call and hands the result to newInstance. create builds the factory, and
 * newInstance builds the object without going through a provider.
 */
package me.proton.core.presentation.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityProvider_Factory implements Factory<ActivityProvider> {
  private final Provider<Context> contextProvider;

  public ActivityProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ActivityProvider_Factory create(Provider<Context> contextProvider) {
    return new ActivityProvider_Factory(contextProvider);
  }

  public static ActivityProvider newInstance(Context context) {
    return new ActivityProvider(context);
  }
}
