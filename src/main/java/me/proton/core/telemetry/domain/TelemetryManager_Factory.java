/*
 * Builds TelemetryManager objects from four dependencies: a check for whether telemetry is
 * enabled, the telemetry repository, a coroutine scope provider and a TelemetryWorkerManager. Each
 * arrives through its own Provider, stored at construction and resolved only when get() runs.
 * newInstance is the single place that calls the TelemetryManager constructor, used both by get()
 * and by callers that already hold the dependencies.
 */
package me.proton.core.telemetry.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.telemetry.domain.repository.TelemetryRepository;
import me.proton.core.telemetry.domain.usecase.IsTelemetryEnabled;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class TelemetryManager_Factory implements Factory<TelemetryManager> {
  private final Provider<IsTelemetryEnabled> isTelemetryEnabledProvider;

  private final Provider<TelemetryRepository> repositoryProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<TelemetryWorkerManager> workerManagerProvider;

  public TelemetryManager_Factory(Provider<IsTelemetryEnabled> isTelemetryEnabledProvider,
      Provider<TelemetryRepository> repositoryProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<TelemetryWorkerManager> workerManagerProvider) {
    this.isTelemetryEnabledProvider = isTelemetryEnabledProvider;
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
    this.workerManagerProvider = workerManagerProvider;
  }

  @Override
  public TelemetryManager get() {
    // All four providers are resolved on every call, in constructor parameter order, so each call
    // builds a new manager; an exception from any provider stops construction.
    return newInstance(isTelemetryEnabledProvider.get(), repositoryProvider.get(), scopeProvider.get(), workerManagerProvider.get());
  }

  public static TelemetryManager_Factory create(
      Provider<IsTelemetryEnabled> isTelemetryEnabledProvider,
      Provider<TelemetryRepository> repositoryProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<TelemetryWorkerManager> workerManagerProvider) {
    return new TelemetryManager_Factory(isTelemetryEnabledProvider, repositoryProvider, scopeProvider, workerManagerProvider);
  }

  /**
   * Argument order must match the constructor: enabled check, repository, scope provider, worker
   * manager.
   */
  public static TelemetryManager newInstance(IsTelemetryEnabled isTelemetryEnabled,
      TelemetryRepository repository, CoroutineScopeProvider scopeProvider,
      TelemetryWorkerManager workerManager) {
    return new TelemetryManager(isTelemetryEnabled, repository, scopeProvider, workerManager);
  }
}
