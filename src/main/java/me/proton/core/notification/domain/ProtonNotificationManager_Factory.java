/*
 * Builds ProtonNotificationManager objects for Dagger from nine providers, one for each parameter
 * of the manager's constructor: six use-case objects, the notification and push repositories, and
 * a coroutine scope provider. The constructor and create() only store the providers, so nothing is
 * resolved until get() runs. get() resolves every provider and forwards the results to
 * newInstance, which calls the manager's constructor positionally. The fields, the constructor,
 * create(), get() and newInstance() all list the dependencies in one order, and that order must
 * match the manager's constructor.
 */
package me.proton.core.notification.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.domain.repository.NotificationRepository;
import me.proton.core.notification.domain.usecase.CancelNotificationView;
import me.proton.core.notification.domain.usecase.ConfigureNotificationChannel;
import me.proton.core.notification.domain.usecase.GetNotificationChannelId;
import me.proton.core.notification.domain.usecase.IsNotificationsEnabled;
import me.proton.core.notification.domain.usecase.ReplaceNotificationViews;
import me.proton.core.notification.domain.usecase.ShowNotificationView;
import me.proton.core.push.domain.repository.PushRepository;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProtonNotificationManager_Factory implements Factory<ProtonNotificationManager> {
  // Every provider field is final and set once in the constructor. None is checked for null, so a
  // null provider fails only when get() calls it.
  private final Provider<CancelNotificationView> cancelNotificationViewProvider;

  private final Provider<ConfigureNotificationChannel> configureNotificationChannelProvider;

  private final Provider<GetNotificationChannelId> getNotificationsChannelIdProvider;

  private final Provider<IsNotificationsEnabled> isNotificationsEnabledProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<PushRepository> pushRepositoryProvider;

  private final Provider<ReplaceNotificationViews> replaceNotificationViewsProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<ShowNotificationView> showNotificationViewProvider;

  // Stores the nine providers without calling any of them, so building the factory builds no
  // dependency. The parameter order here is the order that get() and newInstance use.
  public ProtonNotificationManager_Factory(
      Provider<CancelNotificationView> cancelNotificationViewProvider,
      Provider<ConfigureNotificationChannel> configureNotificationChannelProvider,
      Provider<GetNotificationChannelId> getNotificationsChannelIdProvider,
      Provider<IsNotificationsEnabled> isNotificationsEnabledProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<ReplaceNotificationViews> replaceNotificationViewsProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<ShowNotificationView> showNotificationViewProvider) {
    this.cancelNotificationViewProvider = cancelNotificationViewProvider;
    this.configureNotificationChannelProvider = configureNotificationChannelProvider;
    this.getNotificationsChannelIdProvider = getNotificationsChannelIdProvider;
    this.isNotificationsEnabledProvider = isNotificationsEnabledProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.replaceNotificationViewsProvider = replaceNotificationViewsProvider;
    this.scopeProvider = scopeProvider;
    this.showNotificationViewProvider = showNotificationViewProvider;
  }

  @Override
  public ProtonNotificationManager get() {
    // Resolves the providers in field order, from cancelNotificationView through to
    // showNotificationView, so any side effects of those get() calls happen in that sequence. If
    // one get() throws, the remaining providers are not asked and no manager is returned.
    return newInstance(cancelNotificationViewProvider.get(), configureNotificationChannelProvider.get(), getNotificationsChannelIdProvider.get(), isNotificationsEnabledProvider.get(), notificationRepositoryProvider.get(), pushRepositoryProvider.get(), replaceNotificationViewsProvider.get(), scopeProvider.get(), showNotificationViewProvider.get());
  }

  // Static entry point that does the same as the constructor and takes the same nine providers in
  // the same order.
  public static ProtonNotificationManager_Factory create(
      Provider<CancelNotificationView> cancelNotificationViewProvider,
      Provider<ConfigureNotificationChannel> configureNotificationChannelProvider,
      Provider<GetNotificationChannelId> getNotificationsChannelIdProvider,
      Provider<IsNotificationsEnabled> isNotificationsEnabledProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<ReplaceNotificationViews> replaceNotificationViewsProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<ShowNotificationView> showNotificationViewProvider) {
    return new ProtonNotificationManager_Factory(cancelNotificationViewProvider, configureNotificationChannelProvider, getNotificationsChannelIdProvider, isNotificationsEnabledProvider, notificationRepositoryProvider, pushRepositoryProvider, replaceNotificationViewsProvider, scopeProvider, showNotificationViewProvider);
  }

  // Builds a manager directly from instances that are already resolved, bypassing the providers.
  // It is also the one place that maps the factory's arguments onto the manager's constructor, so
  // the argument order here must match that constructor.
  public static ProtonNotificationManager newInstance(
      CancelNotificationView cancelNotificationView,
      ConfigureNotificationChannel configureNotificationChannel,
      GetNotificationChannelId getNotificationsChannelId,
      IsNotificationsEnabled isNotificationsEnabled,
      NotificationRepository notificationRepository, PushRepository pushRepository,
      ReplaceNotificationViews replaceNotificationViews, CoroutineScopeProvider scopeProvider,
      ShowNotificationView showNotificationView) {
    return new ProtonNotificationManager(cancelNotificationView, configureNotificationChannel, getNotificationsChannelId, isNotificationsEnabled, notificationRepository, pushRepository, replaceNotificationViews, scopeProvider, showNotificationView);
  }
}
