/*
 * Supplies, as a Dagger Factory<String>, the key string from
 * ChooseExternalEmailViewModel_HiltModules.KeyModule.provide() and verifies that it is non-null
 * before returning it.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseExternalEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseExternalEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseExternalEmailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: INSTANCE is created once, when create() first loads this class, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final ChooseExternalEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseExternalEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
