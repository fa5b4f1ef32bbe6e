/*
 * Supplies NotificationLocalDataSourceImpl, whose only dependency is the NotificationDatabase.
 * get() resolves that database from its provider on each call and builds a new data source around
 * it.
 */
package me.proton.core.notification.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.data.local.db.NotificationDatabase;

public final class NotificationLocalDataSourceImpl_Factory implements Factory<NotificationLocalDataSourceImpl> {
  private final Provider<NotificationDatabase> notificationDatabaseProvider;

  public NotificationLocalDataSourceImpl_Factory(
      Provider<NotificationDatabase> notificationDatabaseProvider) {
    this.notificationDatabaseProvider = notificationDatabaseProvider;
  }

  @Override
  public NotificationLocalDataSourceImpl get() {
    // Whether separate data sources share one database depends on how the database provider is
    // scoped, not on this factory.
    return newInstance(notificationDatabaseProvider.get());
  }

  public static NotificationLocalDataSourceImpl_Factory create(
      Provider<NotificationDatabase> notificationDatabaseProvider) {
    return new NotificationLocalDataSourceImpl_Factory(notificationDatabaseProvider);
  }

  public static NotificationLocalDataSourceImpl newInstance(
      NotificationDatabase notificationDatabase) {
    return new NotificationLocalDataSourceImpl(notificationDatabase);
  }
}
