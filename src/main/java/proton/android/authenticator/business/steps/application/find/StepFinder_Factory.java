/*
 * Supplies StepFinder objects to Dagger, each built around a StepsRepository taken from the stored
 * provider; create wraps a provider in a factory, and newInstance builds a finder straight from a
 * repository without any provider.
 */
package proton.android.authenticator.business.steps.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.steps.domain.StepsRepository;

public final class StepFinder_Factory implements Factory<StepFinder> {
  private final Provider<StepsRepository> repositoryProvider;

  public StepFinder_Factory(Provider<StepsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StepFinder get() {
    // The repository is fetched when get runs, not when the factory is constructed.
    return newInstance(repositoryProvider.get());
  }

  public static StepFinder_Factory create(Provider<StepsRepository> repositoryProvider) {
    return new StepFinder_Factory(repositoryProvider);
  }

  public static StepFinder newInstance(StepsRepository repository) {
    return new StepFinder(repository);
  }
}
