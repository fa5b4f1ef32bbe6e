/*
 * Wraps RecoverySMSViewModel_HiltModules.KeyModule.provide in a Dagger Factory of String, so get
 * and the static provide both return the class-name key after Dagger's not-null check.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecoverySMSViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecoverySMSViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecoverySMSViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: class initialization creates the single instance the first time create runs.
   */
  private static final class InstanceHolder {
    private static final RecoverySMSViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecoverySMSViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
