/*
 * Factory for the LoginInputPasswordViewModel key string. get() and the static provide() both
 * return the KeyModule constant after a null check, and create() always returns the same instance.
 */
package me.proton.core.auth.presentation.compose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginInputPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginInputPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginInputPasswordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder through class initialization, which the JVM runs
     * once.
     */
    private static final LoginInputPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginInputPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
