/*
 * Supplies the CancelCreateAccountDialogViewModel key string through one shared factory. Both
 * get() and provide() return KeyModule.provide() after Preconditions.checkNotNullFromProvides,
 * which throws on null instead of returning it.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelCreateAccountDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelCreateAccountDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CancelCreateAccountDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class lets the JVM build INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final CancelCreateAccountDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelCreateAccountDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
