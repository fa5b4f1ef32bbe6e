/*
 * Exposes KeyModule.provide as a Dagger Factory of String, shared through a single lazily created
 * instance.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CredentialLessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CredentialLessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if provide returns null. Otherwise the class-name string is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(CredentialLessViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created on the first call to create, because that call loads this holder class.
   * Class initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final CredentialLessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CredentialLessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
