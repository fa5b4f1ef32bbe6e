/*
 * Exposes KeyModule's class-name key through one shared, stateless factory: create() hands back
 * InstanceHolder.INSTANCE, and get() and provide() delegate to KeyModule.provide() behind a
 * non-null check.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class AccountRecoveryInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountRecoveryInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountRecoveryInfoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building INSTANCE until create() first uses it, and JVM class
   * initialization keeps that setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final AccountRecoveryInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountRecoveryInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
