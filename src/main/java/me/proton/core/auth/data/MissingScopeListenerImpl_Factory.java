/*
 * Dagger factory for MissingScopeListenerImpl, which needs no dependencies; each get() builds a
 * new listener through newInstance.
 */
package me.proton.core.auth.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MissingScopeListenerImpl_Factory implements Factory<MissingScopeListenerImpl> {
  @Override
  public MissingScopeListenerImpl get() {
    return newInstance();
  }

  public static MissingScopeListenerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MissingScopeListenerImpl newInstance() {
    return new MissingScopeListenerImpl();
  }

  // Holds the lone factory, so create always returns one shared instance, built lazily when this
  // holder class is first initialized.
  private static final class InstanceHolder {
    private static final MissingScopeListenerImpl_Factory INSTANCE = new MissingScopeListenerImpl_Factory();
  }
}
