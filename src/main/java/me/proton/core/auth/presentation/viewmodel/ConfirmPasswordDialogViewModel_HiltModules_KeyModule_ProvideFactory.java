/*
 * Wraps KeyModule.provide as a Dagger Factory of String and hands out one shared factory instance
 * through create.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmPasswordDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmPasswordDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    // With the constant literal, it passes the string straight through.
    return Preconditions.checkNotNullFromProvides(ConfirmPasswordDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class, and class initialization
   * makes sure it is built only once.
   */
  private static final class InstanceHolder {
    private static final ConfirmPasswordDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmPasswordDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
