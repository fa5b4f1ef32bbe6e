/*
 * Supplies the ChooseAddressViewModel key string through one shared factory. get() and provide()
 * both return KeyModule.provide() after Preconditions.checkNotNullFromProvides, which throws on
 * null.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseAddressViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder, and with it INSTANCE, once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ChooseAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
