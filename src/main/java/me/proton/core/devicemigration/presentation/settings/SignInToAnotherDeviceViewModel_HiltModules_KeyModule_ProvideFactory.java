/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. create() hands out one shared
 * instance, which the holder class builds lazily on first use.
 */
package me.proton.core.devicemigration.presentation.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInToAnotherDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SignInToAnotherDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null, rather than letting null be
    // injected.
    return Preconditions.checkNotNullFromProvides(SignInToAnotherDeviceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SignInToAnotherDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInToAnotherDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
