/*
 * Builds NotificationSetup objects for Dagger from eleven providers. They supply the account
 * manager, an activity provider, permission and enabled-state checks, the notification manager and
 * repository, push-notification observation, a coroutine scope provider, a deeplink manager and
 * view cancellation. The constructor and create() only keep the providers, so no dependency is
 * resolved until get() runs. get() resolves all eleven in field order and passes them to
 * newInstance, which calls the NotificationSetup constructor positionally. Every member lists the
 * dependencies in the same order, so adding, removing or reordering one means changing the fields,
 * the constructor, create(), get() and newInstance() together.
 */
package me.proton.core.notification.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.notification.domain.ProtonNotificationManager;
import me.proton.core.notification.domain.repository.NotificationRepository;
import me.proton.core.notification.domain.usecase.CancelNotificationView;
import me.proton.core.notification.domain.usecase.IsNotificationsEnabled;
import me.proton.core.notification.domain.usecase.IsNotificationsPermissionRequestEnabled;
import me.proton.core.notification.domain.usecase.ObservePushNotifications;
import me.proton.core.notification.presentation.deeplink.DeeplinkManager;
import me.proton.core.notification.presentation.internal.HasNotificationPermission;
import me.proton.core.presentation.app.ActivityProvider;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationSetup_Factory implements Factory<NotificationSetup> {
  private final Provider<AccountManager> accountManagerProvider;

  // This field is a Provider whose get() returns an ActivityProvider object; it is not the
  // ActivityProvider itself, even though the name lacks the usual suffix.
  private final Provider<ActivityProvider> activityProvider;

  private final Provider<HasNotificationPermission> hasNotificationPermissionProvider;

  private final Provider<IsNotificationsEnabled> isNotificationsEnabledProvider;

  private final Provider<IsNotificationsPermissionRequestEnabled> isPermissionRequestEnabledProvider;

  // NotificationSetup takes ProtonNotificationManager as a dependency, so resolving this provider
  // in get() may in turn resolve the manager's own dependencies before the setup is constructed.
  private final Provider<ProtonNotificationManager> protonNotificationManagerProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ObservePushNotifications> observePushNotificationsProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<DeeplinkManager> deeplinkManagerProvider;

  // CancelNotificationView is also a constructor parameter of ProtonNotificationManager, so a
  // setup built by get() can receive it twice: directly here, and indirectly through the manager.
  // Whether both are the same object depends on how it is bound.
  private final Provider<CancelNotificationView> cancelNotificationViewProvider;

  // Keeps all eleven providers without calling any of them and without checking any for null.
  public NotificationSetup_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<ActivityProvider> activityProvider,
      Provider<HasNotificationPermission> hasNotificationPermissionProvider,
      Provider<IsNotificationsEnabled> isNotificationsEnabledProvider,
      Provider<IsNotificationsPermissionRequestEnabled> isPermissionRequestEnabledProvider,
      Provider<ProtonNotificationManager> protonNotificationManagerProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ObservePushNotifications> observePushNotificationsProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<DeeplinkManager> deeplinkManagerProvider,
      Provider<CancelNotificationView> cancelNotificationViewProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.activityProvider = activityProvider;
    this.hasNotificationPermissionProvider = hasNotificationPermissionProvider;
    this.isNotificationsEnabledProvider = isNotificationsEnabledProvider;
    this.isPermissionRequestEnabledProvider = isPermissionRequestEnabledProvider;
    this.protonNotificationManagerProvider = protonNotificationManagerProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.observePushNotificationsProvider = observePushNotificationsProvider;
    this.scopeProvider = scopeProvider;
    this.deeplinkManagerProvider = deeplinkManagerProvider;
    this.cancelNotificationViewProvider = cancelNotificationViewProvider;
  }

  @Override
  public NotificationSetup get() {
    // Resolves the providers left to right in the constructor's parameter order. If any get()
    // throws, the later providers are not asked and no setup is returned.
    return newInstance(accountManagerProvider.get(), activityProvider.get(), hasNotificationPermissionProvider.get(), isNotificationsEnabledProvider.get(), isPermissionRequestEnabledProvider.get(), protonNotificationManagerProvider.get(), notificationRepositoryProvider.get(), observePushNotificationsProvider.get(), scopeProvider.get(), deeplinkManagerProvider.get(), cancelNotificationViewProvider.get());
  }

  // Static equivalent of the constructor, with an identical parameter order.
  public static NotificationSetup_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<ActivityProvider> activityProvider,
      Provider<HasNotificationPermission> hasNotificationPermissionProvider,
      Provider<IsNotificationsEnabled> isNotificationsEnabledProvider,
      Provider<IsNotificationsPermissionRequestEnabled> isPermissionRequestEnabledProvider,
      Provider<ProtonNotificationManager> protonNotificationManagerProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ObservePushNotifications> observePushNotificationsProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<DeeplinkManager> deeplinkManagerProvider,
      Provider<CancelNotificationView> cancelNotificationViewProvider) {
    return new NotificationSetup_Factory(accountManagerProvider, activityProvider, hasNotificationPermissionProvider, isNotificationsEnabledProvider, isPermissionRequestEnabledProvider, protonNotificationManagerProvider, notificationRepositoryProvider, observePushNotificationsProvider, scopeProvider, deeplinkManagerProvider, cancelNotificationViewProvider);
  }

  // Builds a setup directly from resolved instances. get() relies on the argument order here, and
  // NotificationSetup's constructor must accept the same eleven types in this order.
  public static NotificationSetup newInstance(AccountManager accountManager,
      ActivityProvider activityProvider,
      HasNotificationPermission hasNotificationPermission,
      IsNotificationsEnabled isNotificationsEnabled,
      IsNotificationsPermissionRequestEnabled isPermissionRequestEnabled,
      ProtonNotificationManager protonNotificationManager,
      NotificationRepository notificationRepository,
      ObservePushNotifications observePushNotifications, CoroutineScopeProvider scopeProvider,
      DeeplinkManager deeplinkManager, CancelNotificationView cancelNotificationView) {
    return new NotificationSetup(accountManager, activityProvider, hasNotificationPermission, isNotificationsEnabled, isPermissionRequestEnabled, protonNotificationManager, notificationRepository, observePushNotifications, scopeProvider, deeplinkManager, cancelNotificationView);
  }
}
