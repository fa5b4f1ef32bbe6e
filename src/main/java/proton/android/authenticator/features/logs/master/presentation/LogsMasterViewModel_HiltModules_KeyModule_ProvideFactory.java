/*
 * Exposes KeyModule's view model name as a Dagger factory of String. create() returns one shared
 * instance, and both get() and the static provide() read the string from KeyModule.provide().
 */
package proton.android.authenticator.features.logs.master.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LogsMasterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LogsMasterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from the module method throws here instead, so callers never receive a null
    // key.
    return Preconditions.checkNotNullFromProvides(LogsMasterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LogsMasterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogsMasterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
