/*
 * Supplies, as a Dagger Factory<String>, the key string from
 * TwoPassModeViewModel_HiltModules.KeyModule.provide(). A null result is rejected instead of being
 * returned.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwoPassModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TwoPassModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TwoPassModeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The class loader initializes INSTANCE once, on the first create() call, so every caller gets
   * the same factory.
   */
  private static final class InstanceHolder {
    private static final TwoPassModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TwoPassModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
