/*
 * Supplies ObservabilityManager to Dagger from four dependencies: the enabled check, the
 * repository, a coroutine scope provider and the worker manager. Each dependency sits behind its
 * own Provider and is resolved only when get() runs, so building the factory itself touches none
 * of them. The constructor and create take the providers, while newInstance accepts
 * already-resolved values.
 */
package me.proton.core.observability.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.observability.domain.usecase.IsObservabilityEnabled;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class ObservabilityManager_Factory implements Factory<ObservabilityManager> {
  /**
   * Providers are held instead of instances so that each get() obtains its values according to the
   * scope of each binding.
   */
  private final Provider<IsObservabilityEnabled> isObservabilityEnabledProvider;

  private final Provider<ObservabilityRepository> repositoryProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<ObservabilityWorkerManager> workerManagerProvider;

  public ObservabilityManager_Factory(
      Provider<IsObservabilityEnabled> isObservabilityEnabledProvider,
      Provider<ObservabilityRepository> repositoryProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<ObservabilityWorkerManager> workerManagerProvider) {
    this.isObservabilityEnabledProvider = isObservabilityEnabledProvider;
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
    this.workerManagerProvider = workerManagerProvider;
  }

  @Override
  public ObservabilityManager get() {
    // Arguments are positional and must follow ObservabilityManager's constructor order: enabled
    // check, repository, scope provider, worker manager.
    return newInstance(isObservabilityEnabledProvider.get(), repositoryProvider.get(), scopeProvider.get(), workerManagerProvider.get());
  }

  public static ObservabilityManager_Factory create(
      Provider<IsObservabilityEnabled> isObservabilityEnabledProvider,
      Provider<ObservabilityRepository> repositoryProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<ObservabilityWorkerManager> workerManagerProvider) {
    return new ObservabilityManager_Factory(isObservabilityEnabledProvider, repositoryProvider, scopeProvider, workerManagerProvider);
  }

  public static ObservabilityManager newInstance(
      IsObservabilityEnabled isObservabilityEnabled, ObservabilityRepository repository,
      CoroutineScopeProvider scopeProvider, ObservabilityWorkerManager workerManager) {
    return new ObservabilityManager(isObservabilityEnabled, repository, scopeProvider, workerManager);
  }
}
