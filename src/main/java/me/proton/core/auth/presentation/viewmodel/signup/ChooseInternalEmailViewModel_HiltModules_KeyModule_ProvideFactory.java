/*
 * Supplies, as a Dagger Factory<String>, the key string from
 * ChooseInternalEmailViewModel_HiltModules.KeyModule.provide() and rejects a null result before
 * returning it.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseInternalEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseInternalEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseInternalEmailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The class loader builds INSTANCE once, on the first create() call, so all callers share one
   * factory.
   */
  private static final class InstanceHolder {
    private static final ChooseInternalEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseInternalEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
