/*
 * Sets two orchestrator fields on a DynamicPlanSelectionFragment that already exists.
 * injectMembers gets one value from each stored provider and passes it to the matching static
 * setter, payments first and then plans. The setters write the fields directly, so those fields
 * must be reachable from this package.
 */
package me.proton.core.plan.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.payment.presentation.PaymentsOrchestrator;
import me.proton.core.plan.presentation.PlansOrchestrator;

public final class DynamicPlanSelectionFragment_MembersInjector implements MembersInjector<DynamicPlanSelectionFragment> {
  private final Provider<PaymentsOrchestrator> paymentsOrchestratorProvider;

  private final Provider<PlansOrchestrator> plansOrchestratorProvider;

  public DynamicPlanSelectionFragment_MembersInjector(
      Provider<PaymentsOrchestrator> paymentsOrchestratorProvider,
      Provider<PlansOrchestrator> plansOrchestratorProvider) {
    this.paymentsOrchestratorProvider = paymentsOrchestratorProvider;
    this.plansOrchestratorProvider = plansOrchestratorProvider;
  }

  public static MembersInjector<DynamicPlanSelectionFragment> create(
      Provider<PaymentsOrchestrator> paymentsOrchestratorProvider,
      Provider<PlansOrchestrator> plansOrchestratorProvider) {
    return new DynamicPlanSelectionFragment_MembersInjector(paymentsOrchestratorProvider, plansOrchestratorProvider);
  }

  @Override
  public void injectMembers(DynamicPlanSelectionFragment instance) {
    // Each injectMembers call asks both providers again, so calling it twice on one fragment
    // overwrites both fields with whatever the providers return at that point.
    injectPaymentsOrchestrator(instance, paymentsOrchestratorProvider.get());
    injectPlansOrchestrator(instance, plansOrchestratorProvider.get());
  }

  public static void injectPaymentsOrchestrator(DynamicPlanSelectionFragment instance,
      PaymentsOrchestrator paymentsOrchestrator) {
    // There is no null check, so a null argument leaves the field null.
    instance.paymentsOrchestrator = paymentsOrchestrator;
  }

  public static void injectPlansOrchestrator(DynamicPlanSelectionFragment instance,
      PlansOrchestrator plansOrchestrator) {
    instance.plansOrchestrator = plansOrchestrator;
  }
}
