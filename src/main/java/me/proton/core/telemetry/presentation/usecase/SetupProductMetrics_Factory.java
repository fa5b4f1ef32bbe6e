/*
 * Builds SetupProductMetrics objects for Dagger: create wraps a TelemetryManager provider in a
 * factory, get resolves that provider and passes the result to newInstance, which calls the
 * constructor directly.
 */
package me.proton.core.telemetry.presentation.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.telemetry.domain.TelemetryManager;

public final class SetupProductMetrics_Factory implements Factory<SetupProductMetrics> {
  private final Provider<TelemetryManager> telemetryManagerProvider;

  public SetupProductMetrics_Factory(Provider<TelemetryManager> telemetryManagerProvider) {
    this.telemetryManagerProvider = telemetryManagerProvider;
  }

  @Override
  public SetupProductMetrics get() {
    // Resolves the provider on every call, so each get returns a new SetupProductMetrics; whether
    // they share one TelemetryManager depends on how that provider is bound.
    return newInstance(telemetryManagerProvider.get());
  }

  public static SetupProductMetrics_Factory create(
      Provider<TelemetryManager> telemetryManagerProvider) {
    return new SetupProductMetrics_Factory(telemetryManagerProvider);
  }

  public static SetupProductMetrics newInstance(TelemetryManager telemetryManager) {
    return new SetupProductMetrics(telemetryManager);
  }
}
