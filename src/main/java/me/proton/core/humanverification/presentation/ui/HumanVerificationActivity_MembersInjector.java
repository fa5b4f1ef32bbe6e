/*
 * Sets the two injected fields of a HumanVerificationActivity from Dagger providers. The create
 * method wraps the providers in an injector. Then injectMembers calls get on each provider once,
 * in field order, and hands the results to the static inject methods, which assign the activity's
 * fields directly. The static methods can also be called alone to set a single field without a
 * provider. Nothing is cached here: each injectMembers call asks the providers again, so whether
 * activities share one instance depends on the providers' scoping.
 */
package me.proton.core.humanverification.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.humanverification.domain.HumanVerificationExternalInput;
import me.proton.core.humanverification.presentation.utils.HumanVerificationVersion;

public final class HumanVerificationActivity_MembersInjector implements MembersInjector<HumanVerificationActivity> {
  private final Provider<HumanVerificationVersion> humanVerificationVersionProvider;

  private final Provider<HumanVerificationExternalInput> humanverificationExternalInputProvider;

  public HumanVerificationActivity_MembersInjector(
      Provider<HumanVerificationVersion> humanVerificationVersionProvider,
      Provider<HumanVerificationExternalInput> humanverificationExternalInputProvider) {
    this.humanVerificationVersionProvider = humanVerificationVersionProvider;
    this.humanverificationExternalInputProvider = humanverificationExternalInputProvider;
  }

  public static MembersInjector<HumanVerificationActivity> create(
      Provider<HumanVerificationVersion> humanVerificationVersionProvider,
      Provider<HumanVerificationExternalInput> humanverificationExternalInputProvider) {
    return new HumanVerificationActivity_MembersInjector(humanVerificationVersionProvider, humanverificationExternalInputProvider);
  }

  @Override
  public void injectMembers(HumanVerificationActivity instance) {
    // Version is assigned before external input. If this get throws, the second field is left
    // unset.
    injectHumanVerificationVersion(instance, humanVerificationVersionProvider.get());
    injectHumanverificationExternalInput(instance, humanverificationExternalInputProvider.get());
  }

  public static void injectHumanVerificationVersion(HumanVerificationActivity instance,
      HumanVerificationVersion humanVerificationVersion) {
    instance.humanVerificationVersion = humanVerificationVersion;
  }

  public static void injectHumanverificationExternalInput(HumanVerificationActivity instance,
      HumanVerificationExternalInput humanverificationExternalInput) {
    instance.humanverificationExternalInput = humanverificationExternalInput;
  }
}
