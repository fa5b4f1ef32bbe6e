/*
 * Supplies UpdateStepCommandHandler objects to Dagger; get asks the stored provider for a
 * StepUpdater and passes it to newInstance, so each call yields a new handler wrapping whatever
 * updater the provider hands out, and StepUpdater itself needs a StepsRepository.
 */
package proton.android.authenticator.business.steps.application.update;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateStepCommandHandler_Factory implements Factory<UpdateStepCommandHandler> {
  private final Provider<StepUpdater> updaterProvider;

  public UpdateStepCommandHandler_Factory(Provider<StepUpdater> updaterProvider) {
    this.updaterProvider = updaterProvider;
  }

  @Override
  public UpdateStepCommandHandler get() {
    return newInstance(updaterProvider.get());
  }

  public static UpdateStepCommandHandler_Factory create(Provider<StepUpdater> updaterProvider) {
    return new UpdateStepCommandHandler_Factory(updaterProvider);
  }

  public static UpdateStepCommandHandler newInstance(StepUpdater updater) {
    return new UpdateStepCommandHandler(updater);
  }
}
