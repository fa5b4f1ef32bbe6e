/*
 * Exposes the string returned by RecoveryMethodViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory of String, and get delegates to the static provide so both paths apply the same not-null
 * check.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecoveryMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecoveryMethodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecoveryMethodViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded only on the first create call, so JVM class initialization builds
   * the single shared, stateless instance lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final RecoveryMethodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecoveryMethodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
