/*
 * Wraps TermsConditionsViewModel_HiltModules.KeyModule.provide in a Dagger Factory of String, so
 * get and the static provide both yield the class-name key after Dagger's not-null check.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsConditionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TermsConditionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TermsConditionsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * JVM class initialization builds this one instance lazily, on the first create call.
   */
  private static final class InstanceHolder {
    private static final TermsConditionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsConditionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
