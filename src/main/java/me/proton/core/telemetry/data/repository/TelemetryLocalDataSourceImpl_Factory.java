/*
 * Builds TelemetryLocalDataSourceImpl objects around a TelemetryDatabase taken from a Provider;
 * create() and the constructor only store that provider.
 */
package me.proton.core.telemetry.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.telemetry.data.db.TelemetryDatabase;

public final class TelemetryLocalDataSourceImpl_Factory implements Factory<TelemetryLocalDataSourceImpl> {
  private final Provider<TelemetryDatabase> dbProvider;

  public TelemetryLocalDataSourceImpl_Factory(Provider<TelemetryDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TelemetryLocalDataSourceImpl get() {
    // The database is looked up only now, and every call constructs a new data source, even if the
    // provider hands back the same database.
    return newInstance(dbProvider.get());
  }

  public static TelemetryLocalDataSourceImpl_Factory create(Provider<TelemetryDatabase> dbProvider) {
    return new TelemetryLocalDataSourceImpl_Factory(dbProvider);
  }

  public static TelemetryLocalDataSourceImpl newInstance(TelemetryDatabase db) {
    return new TelemetryLocalDataSourceImpl(db);
  }
}
