/*
 * Supplies the view model's key string from KeyModule.provide as a Dagger factory, with one shared
 * instance for all callers.
 */
package me.proton.core.devicemigration.presentation.intro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInIntroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SignInIntroViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first use, so the single instance is created on the first call
    // and the same object is returned after that.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null; provide returns a fixed literal.
    return Preconditions.checkNotNullFromProvides(SignInIntroViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SignInIntroViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInIntroViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
