/*
 * Sets the composeAutoRenewText field of a DynamicPlanListFragment that already exists.
 * injectMembers asks the stored provider for a value and passes it to the static setter. The
 * setter can also be called directly when a ComposeAutoRenewText is already at hand.
 */
package me.proton.core.plan.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.plan.presentation.usecase.ComposeAutoRenewText;

public final class DynamicPlanListFragment_MembersInjector implements MembersInjector<DynamicPlanListFragment> {
  private final Provider<ComposeAutoRenewText> composeAutoRenewTextProvider;

  public DynamicPlanListFragment_MembersInjector(
      Provider<ComposeAutoRenewText> composeAutoRenewTextProvider) {
    this.composeAutoRenewTextProvider = composeAutoRenewTextProvider;
  }

  public static MembersInjector<DynamicPlanListFragment> create(
      Provider<ComposeAutoRenewText> composeAutoRenewTextProvider) {
    return new DynamicPlanListFragment_MembersInjector(composeAutoRenewTextProvider);
  }

  @Override
  public void injectMembers(DynamicPlanListFragment instance) {
    // Each call asks the provider again, so whether fragments share one ComposeAutoRenewText
    // depends on what the provider returns, not on this class.
    injectComposeAutoRenewText(instance, composeAutoRenewTextProvider.get());
  }

  public static void injectComposeAutoRenewText(DynamicPlanListFragment instance,
      ComposeAutoRenewText composeAutoRenewText) {
    instance.composeAutoRenewText = composeAutoRenewText;
  }
}
