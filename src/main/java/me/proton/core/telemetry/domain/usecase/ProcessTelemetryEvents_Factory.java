/*
 * Builds ProcessTelemetryEvents use cases from an IsTelemetryEnabled check and a
 * TelemetryRepository, each supplied by a Provider. The providers are only stored on construction;
 * get() resolves both and calls newInstance, the sole caller of the ProcessTelemetryEvents
 * constructor here.
 */
package me.proton.core.telemetry.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.telemetry.domain.repository.TelemetryRepository;

public final class ProcessTelemetryEvents_Factory implements Factory<ProcessTelemetryEvents> {
  private final Provider<IsTelemetryEnabled> isTelemetryEnabledProvider;

  private final Provider<TelemetryRepository> repositoryProvider;

  public ProcessTelemetryEvents_Factory(Provider<IsTelemetryEnabled> isTelemetryEnabledProvider,
      Provider<TelemetryRepository> repositoryProvider) {
    this.isTelemetryEnabledProvider = isTelemetryEnabledProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProcessTelemetryEvents get() {
    // The enabled check is resolved before the repository, and every call yields a separate use
    // case object.
    return newInstance(isTelemetryEnabledProvider.get(), repositoryProvider.get());
  }

  public static ProcessTelemetryEvents_Factory create(
      Provider<IsTelemetryEnabled> isTelemetryEnabledProvider,
      Provider<TelemetryRepository> repositoryProvider) {
    return new ProcessTelemetryEvents_Factory(isTelemetryEnabledProvider, repositoryProvider);
  }

  public static ProcessTelemetryEvents newInstance(IsTelemetryEnabled isTelemetryEnabled,
      TelemetryRepository repository) {
    return new ProcessTelemetryEvents(isTelemetryEnabled, repository);
  }
}
