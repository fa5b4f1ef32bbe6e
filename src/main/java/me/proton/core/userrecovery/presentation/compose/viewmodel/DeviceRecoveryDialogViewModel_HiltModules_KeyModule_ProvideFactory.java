/*
 * Exposes KeyModule.provide() as a Factory of String. A single shared instance is handed out
 * through a lazily loaded holder class.
 */
package me.proton.core.userrecovery.presentation.compose.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRecoveryDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceRecoveryDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails if the module method ever returns null. The literal it
    // returns here never does.
    return Preconditions.checkNotNullFromProvides(DeviceRecoveryDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only on first use of create(), so the shared instance is built
   * lazily, and JVM class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final DeviceRecoveryDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceRecoveryDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
