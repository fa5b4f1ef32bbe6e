/*
 * Supplies the view model's key string to Dagger by delegating to KeyModule.provide. The call is
 * wrapped in a not-null check, so a null return fails at provision time. The factory has no state,
 * so create returns one shared instance. InstanceHolder creates that instance lazily on first use
 * through JVM class initialization.
 */
package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnredeemedPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UnredeemedPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UnredeemedPurchaseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UnredeemedPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnredeemedPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
