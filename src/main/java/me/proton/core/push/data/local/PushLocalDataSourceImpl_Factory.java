/*
 * Builds PushLocalDataSourceImpl objects backed by a PushDatabase. get() resolves the database
 * from its provider at call time and hands it to newInstance, which calls the constructor, so
 * every get() returns a separate data source.
 */
package me.proton.core.push.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.push.data.local.db.PushDatabase;

public final class PushLocalDataSourceImpl_Factory implements Factory<PushLocalDataSourceImpl> {
  private final Provider<PushDatabase> pushDatabaseProvider;

  public PushLocalDataSourceImpl_Factory(Provider<PushDatabase> pushDatabaseProvider) {
    this.pushDatabaseProvider = pushDatabaseProvider;
  }

  @Override
  public PushLocalDataSourceImpl get() {
    return newInstance(pushDatabaseProvider.get());
  }

  public static PushLocalDataSourceImpl_Factory create(Provider<PushDatabase> pushDatabaseProvider) {
    return new PushLocalDataSourceImpl_Factory(pushDatabaseProvider);
  }

  public static PushLocalDataSourceImpl newInstance(PushDatabase pushDatabase) {
    return new PushLocalDataSourceImpl(pushDatabase);
  }
}
