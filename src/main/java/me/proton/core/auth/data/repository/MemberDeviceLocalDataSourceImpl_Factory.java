/*
 * Supplies MemberDeviceLocalDataSourceImpl objects backed by the AuthDatabase from one provider.
 * Each get() queries that provider again and builds a new data source, keeping nothing between
 * calls.
 */
package me.proton.core.auth.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.data.db.AuthDatabase;

public final class MemberDeviceLocalDataSourceImpl_Factory implements Factory<MemberDeviceLocalDataSourceImpl> {
  private final Provider<AuthDatabase> dbProvider;

  public MemberDeviceLocalDataSourceImpl_Factory(Provider<AuthDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MemberDeviceLocalDataSourceImpl get() {
    // A new data source is built on every call.
    return newInstance(dbProvider.get());
  }

  public static MemberDeviceLocalDataSourceImpl_Factory create(Provider<AuthDatabase> dbProvider) {
    return new MemberDeviceLocalDataSourceImpl_Factory(dbProvider);
  }

  /**
   * Builds the data source straight from a ready database.
   */
  public static MemberDeviceLocalDataSourceImpl newInstance(AuthDatabase db) {
    return new MemberDeviceLocalDataSourceImpl(db);
  }
}
