/*
 * Publishes the key string from PaymentTokenApprovalViewModel_HiltModules.KeyModule through a
 * Dagger Factory. create returns a single instance from InstanceHolder, initialised lazily by JVM
 * class loading on first use. provide fails with an exception if the module method returns null.
 */
package me.proton.core.payment.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentTokenApprovalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentTokenApprovalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentTokenApprovalViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentTokenApprovalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentTokenApprovalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
