/*
 * Wraps KeyModule.provide() as a Factory of String. Both get() and the static provide() return the
 * OriginSuccessViewModel key.
 */
package me.proton.core.devicemigration.presentation.success;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OriginSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OriginSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OriginSuccessViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class is initialized only when create() first reads INSTANCE, which gives
   * one lazily built, shared factory without locking.
   */
  private static final class InstanceHolder {
    private static final OriginSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OriginSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
