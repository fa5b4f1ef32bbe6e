/*
 * Supplies FindStepQueryHandler objects to Dagger: each get call asks the stored provider for a
 * StepFinder and hands it to newInstance, so every call yields a new handler.
 */
package proton.android.authenticator.business.steps.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindStepQueryHandler_Factory implements Factory<FindStepQueryHandler> {
  private final Provider<StepFinder> finderProvider;

  public FindStepQueryHandler_Factory(Provider<StepFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public FindStepQueryHandler get() {
    // Whether the finder is shared or new on each call depends on how its provider is bound.
    return newInstance(finderProvider.get());
  }

  public static FindStepQueryHandler_Factory create(Provider<StepFinder> finderProvider) {
    return new FindStepQueryHandler_Factory(finderProvider);
  }

  public static FindStepQueryHandler newInstance(StepFinder finder) {
    return new FindStepQueryHandler(finder);
  }
}
