/*
 * Supplies the HV3ViewModel key string from KeyModule through a Dagger Factory, using one shared
 * factory instance.
 */
package me.proton.core.humanverification.presentation.viewmodel.hv3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HV3ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HV3ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails at once if the provide method returns null, instead of
    // letting null into the key set.
    return Preconditions.checkNotNullFromProvides(HV3ViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the shared instance until create first touches it, relying on
   * JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final HV3ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HV3ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
