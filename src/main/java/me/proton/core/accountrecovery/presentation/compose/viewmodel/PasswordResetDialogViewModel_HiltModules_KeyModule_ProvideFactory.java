/*
 * Provides KeyModule's class-name key through one shared, stateless factory: create() returns
 * InstanceHolder.INSTANCE, while get() and provide() delegate to KeyModule.provide() wrapped in a
 * non-null check.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class PasswordResetDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PasswordResetDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PasswordResetDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created only when create() first touches this holder, and JVM class initialization
   * keeps that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final PasswordResetDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordResetDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
