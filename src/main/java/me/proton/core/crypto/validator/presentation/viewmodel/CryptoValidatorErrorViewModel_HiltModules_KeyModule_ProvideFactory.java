/*
 * Exposes KeyModule's key string through the Factory interface. The factory has no state, so
 * create() returns a single instance kept in InstanceHolder. The JVM initialises that instance on
 * first access to the holder.
 */
package me.proton.core.crypto.validator.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptoValidatorErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CryptoValidatorErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null key.
    return Preconditions.checkNotNullFromProvides(CryptoValidatorErrorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CryptoValidatorErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CryptoValidatorErrorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
