/*
 * Exposes KeyModule's view-model key string to Dagger as a Factory<String>, and create always
 * returns one shared factory instance.
 */
package me.proton.core.devicemigration.presentation.codeinput;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManualCodeInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManualCodeInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps the value in a non-null check, so a null returned from KeyModule.provide would throw
    // here instead of reaching the set.
    return Preconditions.checkNotNullFromProvides(ManualCodeInputViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManualCodeInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualCodeInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
