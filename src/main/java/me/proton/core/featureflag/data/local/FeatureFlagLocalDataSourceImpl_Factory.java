/*
 * Produces FeatureFlagLocalDataSourceImpl instances backed by a FeatureFlagDatabase: get() fetches
 * the database from its provider and passes it to newInstance.
 */
package me.proton.core.featureflag.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.data.db.FeatureFlagDatabase;

public final class FeatureFlagLocalDataSourceImpl_Factory implements Factory<FeatureFlagLocalDataSourceImpl> {
  private final Provider<FeatureFlagDatabase> dbProvider;

  public FeatureFlagLocalDataSourceImpl_Factory(Provider<FeatureFlagDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FeatureFlagLocalDataSourceImpl get() {
    // A fresh data source is made on every call, and whether they share one database depends on
    // how the database provider is scoped.
    return newInstance(dbProvider.get());
  }

  public static FeatureFlagLocalDataSourceImpl_Factory create(
      Provider<FeatureFlagDatabase> dbProvider) {
    return new FeatureFlagLocalDataSourceImpl_Factory(dbProvider);
  }

  public static FeatureFlagLocalDataSourceImpl newInstance(FeatureFlagDatabase db) {
    return new FeatureFlagLocalDataSourceImpl(db);
  }
}
