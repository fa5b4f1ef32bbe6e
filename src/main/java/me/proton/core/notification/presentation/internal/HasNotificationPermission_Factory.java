/*
 * Constructs HasNotificationPermission from a Context and a GetAndroidSdkLevel, each drawn from
 * its own Provider. get() resolves both Providers on every call and passes the results to
 * newInstance. A caller that already holds both values can call newInstance directly.
 */
package me.proton.core.notification.presentation.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasNotificationPermission_Factory implements Factory<HasNotificationPermission> {
  private final Provider<Context> contextProvider;

  private final Provider<GetAndroidSdkLevel> getAndroidSdkLevelProvider;

  public HasNotificationPermission_Factory(Provider<Context> contextProvider,
      Provider<GetAndroidSdkLevel> getAndroidSdkLevelProvider) {
    this.contextProvider = contextProvider;
    this.getAndroidSdkLevelProvider = getAndroidSdkLevelProvider;
  }

  @Override
  public HasNotificationPermission get() {
    // The Context is fetched before GetAndroidSdkLevel and goes to the constructor in that order,
    // so any change to the constructor signature must be mirrored here.
    return newInstance(contextProvider.get(), getAndroidSdkLevelProvider.get());
  }

  public static HasNotificationPermission_Factory create(Provider<Context> contextProvider,
      Provider<GetAndroidSdkLevel> getAndroidSdkLevelProvider) {
    return new HasNotificationPermission_Factory(contextProvider, getAndroidSdkLevelProvider);
  }

  public static HasNotificationPermission newInstance(Context context,
      GetAndroidSdkLevel getAndroidSdkLevel) {
    return new HasNotificationPermission(context, getAndroidSdkLevel);
  }
}
