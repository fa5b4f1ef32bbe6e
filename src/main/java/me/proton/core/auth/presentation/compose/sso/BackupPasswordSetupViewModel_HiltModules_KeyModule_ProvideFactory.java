/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. Its get() and its static provide() both
 * return the BackupPasswordSetupViewModel class-name key. Preconditions.checkNotNullFromProvides
 * throws if the module method returns null, so callers never receive null.
 */
package me.proton.core.auth.presentation.compose.sso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupPasswordSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BackupPasswordSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BackupPasswordSetupViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class delays building the single shared factory until create() first reads it, and
  // the JVM's class initialization builds it exactly once.
  private static final class InstanceHolder {
    private static final BackupPasswordSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupPasswordSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
