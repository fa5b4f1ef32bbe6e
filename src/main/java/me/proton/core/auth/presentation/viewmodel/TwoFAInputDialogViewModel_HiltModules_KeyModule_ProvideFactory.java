/*
 * Supplies, as a Dagger Factory<String>, the key string from
 * TwoFAInputDialogViewModel_HiltModules.KeyModule.provide() and checks that it is non-null before
 * returning it.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwoFAInputDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TwoFAInputDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TwoFAInputDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: the class loader builds INSTANCE once, the first time create() touches this
   * class, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final TwoFAInputDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TwoFAInputDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
