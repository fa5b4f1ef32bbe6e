/*
 * Exposes the ImportsCompletionViewModel key from KeyModule as a Dagger Factory of String. The
 * create method returns one shared instance, and get delegates to the static provide.
 */
package proton.android.authenticator.features.imports.completion.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportsCompletionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImportsCompletionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null, which keeps null out of the key set.
    return Preconditions.checkNotNullFromProvides(ImportsCompletionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily on first access to this holder, and JVM class initialization runs
   * that creation once.
   */
  private static final class InstanceHolder {
    private static final ImportsCompletionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImportsCompletionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
