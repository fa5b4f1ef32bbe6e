/*
 * Returns a newly built GetNotificationTag from every get(), with nothing to inject. create()
 * returns the one factory stored in a nested holder class, which the JVM sets up the first time it
 * is used.
 */
package me.proton.core.notification.presentation.internal;

import dagger.internal.Factory;

public final class GetNotificationTag_Factory implements Factory<GetNotificationTag> {
  @Override
  public GetNotificationTag get() {
    return newInstance();
  }

  public static GetNotificationTag_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetNotificationTag newInstance() {
    return new GetNotificationTag();
  }

  private static final class InstanceHolder {
    private static final GetNotificationTag_Factory INSTANCE = new GetNotificationTag_Factory();
  }
}
