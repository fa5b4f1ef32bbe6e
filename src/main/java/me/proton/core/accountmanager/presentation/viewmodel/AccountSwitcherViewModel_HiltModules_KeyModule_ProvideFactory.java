/*
 * Supplies the view model key string from KeyModule through Dagger's Factory interface, using one
 * shared instance that holds no state.
 */
package me.proton.core.accountmanager.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountSwitcherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountSwitcherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key fails
    // here rather than entering the set.
    return Preconditions.checkNotNullFromProvides(AccountSwitcherViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating the single instance until create() first touches it. Class
   * initialization runs once, so every caller gets the same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AccountSwitcherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountSwitcherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
