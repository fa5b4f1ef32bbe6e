/*
 * Supplies, as a Dagger Factory<String>, the key string from
 * SecondFactorViewModel_HiltModules.KeyModule.provide(). The instance get() and the static
 * provide() return the same value, and create() always hands out one shared factory.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondFactorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecondFactorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a null key is never passed on into the set.
    return Preconditions.checkNotNullFromProvides(SecondFactorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SecondFactorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecondFactorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
