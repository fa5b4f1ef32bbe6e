/*
 * Supplies StrongAuthenticatorsResolver instances, which need no dependencies. create() returns
 * one shared factory, while get() still builds a fresh resolver on each call.
 */
package me.proton.core.biometric.data;

import dagger.internal.Factory;

public final class StrongAuthenticatorsResolver_Factory implements Factory<StrongAuthenticatorsResolver> {
  @Override
  public StrongAuthenticatorsResolver get() {
    return newInstance();
  }

  public static StrongAuthenticatorsResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StrongAuthenticatorsResolver newInstance() {
    return new StrongAuthenticatorsResolver();
  }

  /**
   * The nested holder delays building the shared factory until create() first reads INSTANCE, and
   * relies on JVM class initialisation to do it once.
   */
  private static final class InstanceHolder {
    private static final StrongAuthenticatorsResolver_Factory INSTANCE = new StrongAuthenticatorsResolver_Factory();
  }
}
