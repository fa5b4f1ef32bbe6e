/*
 * Builds a new DeeplinkManager on every get() and needs no dependencies. create() returns one
 * shared factory, kept in a nested class that the JVM initializes on its first use.
 */
package me.proton.core.notification.presentation.deeplink;

import dagger.internal.Factory;

public final class DeeplinkManager_Factory implements Factory<DeeplinkManager> {
  @Override
  public DeeplinkManager get() {
    return newInstance();
  }

  public static DeeplinkManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeeplinkManager newInstance() {
    return new DeeplinkManager();
  }

  private static final class InstanceHolder {
    private static final DeeplinkManager_Factory INSTANCE = new DeeplinkManager_Factory();
  }
}
