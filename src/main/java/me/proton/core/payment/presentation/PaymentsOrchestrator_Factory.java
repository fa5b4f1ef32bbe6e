/*
 * Supplies PaymentsOrchestrator instances, which take no dependencies; create() hands back one
 * shared factory, while get() and newInstance() construct a new orchestrator on each call.
 */
package me.proton.core.payment.presentation;

import dagger.internal.Factory;

public final class PaymentsOrchestrator_Factory implements Factory<PaymentsOrchestrator> {
  @Override
  public PaymentsOrchestrator get() {
    return newInstance();
  }

  public static PaymentsOrchestrator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentsOrchestrator newInstance() {
    return new PaymentsOrchestrator();
  }

  /**
   * Nested holder so the shared factory is built once, when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final PaymentsOrchestrator_Factory INSTANCE = new PaymentsOrchestrator_Factory();
  }
}
