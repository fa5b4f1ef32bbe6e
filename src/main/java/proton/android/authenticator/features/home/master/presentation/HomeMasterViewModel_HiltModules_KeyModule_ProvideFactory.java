/*
 * Supplies the view model's key string from KeyModule as a Dagger Factory, sharing one stateless
 * factory instance.
 */
package proton.android.authenticator.features.home.master.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeMasterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeMasterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(HomeMasterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder creates INSTANCE when create() first touches it, relying on JVM
   * class-initialization guarantees.
   */
  private static final class InstanceHolder {
    private static final HomeMasterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeMasterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
