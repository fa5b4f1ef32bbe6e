/*
 * Produces a fresh GetAndroidSdkLevel on each get() without any dependencies. create() always
 * hands back the same factory object, which a nested holder class creates when first touched.
 */
package me.proton.core.notification.presentation.internal;

import dagger.internal.Factory;

public final class GetAndroidSdkLevel_Factory implements Factory<GetAndroidSdkLevel> {
  @Override
  public GetAndroidSdkLevel get() {
    return newInstance();
  }

  public static GetAndroidSdkLevel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAndroidSdkLevel newInstance() {
    return new GetAndroidSdkLevel();
  }

  private static final class InstanceHolder {
    private static final GetAndroidSdkLevel_Factory INSTANCE = new GetAndroidSdkLevel_Factory();
  }
}
