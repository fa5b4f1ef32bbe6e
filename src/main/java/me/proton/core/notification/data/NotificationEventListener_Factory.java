/*
 * Supplies NotificationEventListener by resolving the NotificationDatabase and the
 * NotificationRepository and passing them to its constructor. create() keeps the providers, get()
 * resolves both on every call, and newInstance builds the listener directly from ready objects.
 */
package me.proton.core.notification.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.data.local.db.NotificationDatabase;
import me.proton.core.notification.domain.repository.NotificationRepository;

public final class NotificationEventListener_Factory implements Factory<NotificationEventListener> {
  private final Provider<NotificationDatabase> dbProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationEventListener_Factory(Provider<NotificationDatabase> dbProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationEventListener get() {
    // The database comes first and the repository second, matching the constructor's parameter
    // order.
    return newInstance(dbProvider.get(), notificationRepositoryProvider.get());
  }

  public static NotificationEventListener_Factory create(
      Provider<NotificationDatabase> dbProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationEventListener_Factory(dbProvider, notificationRepositoryProvider);
  }

  public static NotificationEventListener newInstance(NotificationDatabase db,
      NotificationRepository notificationRepository) {
    return new NotificationEventListener(db, notificationRepository);
  }
}
