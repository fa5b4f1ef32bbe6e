/*
 * Supplies KeyModule's class-name string through a stateless shared factory: create() returns
 * InstanceHolder.INSTANCE, and both get() and provide() delegate to KeyModule.provide(), wrapping
 * the result in a non-null check.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class AccountRecoveryDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountRecoveryDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountRecoveryDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create() first touches this holder, and JVM class initialization
   * makes that one-time setup thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final AccountRecoveryDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountRecoveryDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
