/*
 * Creates AppUtils around an Android Context taken from its provider, which get asks again on each
 * call before handing the Context to newInstance.
 */
package me.proton.core.report.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUtils_Factory implements Factory<AppUtils> {
  private final Provider<Context> appContextProvider;

  public AppUtils_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppUtils get() {
    return newInstance(appContextProvider.get());
  }

  public static AppUtils_Factory create(Provider<Context> appContextProvider) {
    return new AppUtils_Factory(appContextProvider);
  }

  public static AppUtils newInstance(Context appContext) {
    return new AppUtils(appContext);
  }
}
