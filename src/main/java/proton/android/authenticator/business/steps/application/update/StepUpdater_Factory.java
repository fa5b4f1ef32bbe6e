/*
 * Supplies StepUpdater objects to Dagger, each constructed around the StepsRepository that the
 * stored provider returns at the moment get is called.
 */
package proton.android.authenticator.business.steps.application.update;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.steps.domain.StepsRepository;

public final class StepUpdater_Factory implements Factory<StepUpdater> {
  private final Provider<StepsRepository> repositoryProvider;

  public StepUpdater_Factory(Provider<StepsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StepUpdater get() {
    return newInstance(repositoryProvider.get());
  }

  public static StepUpdater_Factory create(Provider<StepsRepository> repositoryProvider) {
    return new StepUpdater_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build an updater without going through
   * the provider.
   */
  public static StepUpdater newInstance(StepsRepository repository) {
    return new StepUpdater(repository);
  }
}
