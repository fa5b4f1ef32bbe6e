/*
 * Each get() constructs a new GetNotificationId, which takes no constructor arguments. create()
 * returns a single shared factory that lives in a nested holder class, initialized on first
 * access.
 */
package me.proton.core.notification.presentation.internal;

import dagger.internal.Factory;

public final class GetNotificationId_Factory implements Factory<GetNotificationId> {
  @Override
  public GetNotificationId get() {
    return newInstance();
  }

  public static GetNotificationId_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetNotificationId newInstance() {
    return new GetNotificationId();
  }

  private static final class InstanceHolder {
    private static final GetNotificationId_Factory INSTANCE = new GetNotificationId_Factory();
  }
}
