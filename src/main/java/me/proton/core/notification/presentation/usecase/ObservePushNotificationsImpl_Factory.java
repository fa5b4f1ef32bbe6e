/*
 * Assembles ObservePushNotificationsImpl from four collaborators: a NotificationRepository, a
 * ProtonNotificationManager, a PushRepository and a CoroutineScopeProvider. The constructor only
 * keeps the four Providers. get() resolves them in declaration order and hands the results to
 * newInstance, which calls the constructor. No Context is involved, so this factory depends only
 * on domain and utility types.
 */
package me.proton.core.notification.presentation.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.domain.ProtonNotificationManager;
import me.proton.core.notification.domain.repository.NotificationRepository;
import me.proton.core.push.domain.repository.PushRepository;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class ObservePushNotificationsImpl_Factory implements Factory<ObservePushNotificationsImpl> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ProtonNotificationManager> protonNotificationManagerProvider;

  private final Provider<PushRepository> pushRepositoryProvider;

  /**
   * This field is a Provider of CoroutineScopeProvider, one more level of indirection. get() on it
   * yields the CoroutineScopeProvider that the built instance receives.
   */
  private final Provider<CoroutineScopeProvider> scopeProvider;

  public ObservePushNotificationsImpl_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ProtonNotificationManager> protonNotificationManagerProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.protonNotificationManagerProvider = protonNotificationManagerProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ObservePushNotificationsImpl get() {
    // Builds a new ObservePushNotificationsImpl on every call. Whether its four collaborators are
    // shared between calls depends on the Providers passed to create().
    return newInstance(notificationRepositoryProvider.get(), protonNotificationManagerProvider.get(), pushRepositoryProvider.get(), scopeProvider.get());
  }

  public static ObservePushNotificationsImpl_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ProtonNotificationManager> protonNotificationManagerProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    return new ObservePushNotificationsImpl_Factory(notificationRepositoryProvider, protonNotificationManagerProvider, pushRepositoryProvider, scopeProvider);
  }

  public static ObservePushNotificationsImpl newInstance(
      NotificationRepository notificationRepository,
      ProtonNotificationManager protonNotificationManager, PushRepository pushRepository,
      CoroutineScopeProvider scopeProvider) {
    // The argument order here must match the constructor: notification repository, manager, push
    // repository, then scope provider.
    return new ObservePushNotificationsImpl(notificationRepository, protonNotificationManager, pushRepository, scopeProvider);
  }
}
