/*
 * Supplies, as a Dagger Factory<String>, the key string from
 * ChooseUsernameViewModel_HiltModules.KeyModule.provide() and checks that it is non-null first.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseUsernameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseUsernameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseUsernameViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: INSTANCE is initialized once, the first time create() loads this class.
   */
  private static final class InstanceHolder {
    private static final ChooseUsernameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseUsernameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
