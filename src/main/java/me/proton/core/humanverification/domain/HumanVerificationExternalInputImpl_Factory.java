/*
 * Creates HumanVerificationExternalInputImpl objects that need no arguments; each get() builds a
 * new one through newInstance.
 */
package me.proton.core.humanverification.domain;

import dagger.internal.Factory;

public final class HumanVerificationExternalInputImpl_Factory implements Factory<HumanVerificationExternalInputImpl> {
  @Override
  public HumanVerificationExternalInputImpl get() {
    return newInstance();
  }

  public static HumanVerificationExternalInputImpl_Factory create() {
    // The factory has no state, so create always returns the one instance held by InstanceHolder,
    // which the JVM initializes lazily when the holder is first used.
    return InstanceHolder.INSTANCE;
  }

  public static HumanVerificationExternalInputImpl newInstance() {
    return new HumanVerificationExternalInputImpl();
  }

  private static final class InstanceHolder {
    private static final HumanVerificationExternalInputImpl_Factory INSTANCE = new HumanVerificationExternalInputImpl_Factory();
  }
}
