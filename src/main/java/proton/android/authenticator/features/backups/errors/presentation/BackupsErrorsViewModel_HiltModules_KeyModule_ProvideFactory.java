/*
 * Exposes KeyModule.provide to Dagger as a Factory of String; get and the static provide both
 * return the class-name key after Preconditions.checkNotNullFromProvides confirms the provides
 * method gave no null.
 */
package proton.android.authenticator.features.backups.errors.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackupsErrorsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BackupsErrorsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BackupsErrorsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder on first use, so the one stateless instance is made lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final BackupsErrorsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupsErrorsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
