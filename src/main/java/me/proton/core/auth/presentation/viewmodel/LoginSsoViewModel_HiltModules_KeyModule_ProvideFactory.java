/*
 * Turns KeyModule.provide into a Dagger Factory of String and returns one shared factory instance
 * from create.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginSsoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginSsoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws if the module returns null. For the constant string, it returns the
    // value as is.
    return Preconditions.checkNotNullFromProvides(LoginSsoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first call to create, so INSTANCE is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final LoginSsoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginSsoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
