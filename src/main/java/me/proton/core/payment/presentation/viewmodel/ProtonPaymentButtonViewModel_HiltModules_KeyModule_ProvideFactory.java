/*
 * Serves the class-name key from ProtonPaymentButtonViewModel_HiltModules.KeyModule as a Dagger
 * Factory. create hands back one shared instance held in InstanceHolder, which the JVM builds
 * lazily and thread-safely on first access. provide throws if the module method ever returns null.
 */
package me.proton.core.payment.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProtonPaymentButtonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProtonPaymentButtonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProtonPaymentButtonViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProtonPaymentButtonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProtonPaymentButtonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
