/*
 * Turns KeyModule.provide into a Dagger Factory of String carrying the ImportsErrorViewModel key.
 * The get method calls provide, and create returns a single shared factory.
 */
package proton.android.authenticator.features.imports.errors.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportsErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImportsErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method causes an exception here instead of a null entry in the set.
    return Preconditions.checkNotNullFromProvides(ImportsErrorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder delays building INSTANCE until create first reads it, and the JVM runs that
   * initialization once.
   */
  private static final class InstanceHolder {
    private static final ImportsErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImportsErrorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
