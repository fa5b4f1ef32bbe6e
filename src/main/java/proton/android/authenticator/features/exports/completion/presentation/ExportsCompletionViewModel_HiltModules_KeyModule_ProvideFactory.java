/*
 * Returns the completion view model's key string from KeyModule.provide. It uses one shared
 * factory instance that InstanceHolder creates lazily the first time create() is called.
 */
package proton.android.authenticator.features.exports.completion.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExportsCompletionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExportsCompletionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide returned null, checkNotNullFromProvides would throw here, so consumers
    // of this factory only ever see a non-null key.
    return Preconditions.checkNotNullFromProvides(ExportsCompletionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExportsCompletionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportsCompletionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
