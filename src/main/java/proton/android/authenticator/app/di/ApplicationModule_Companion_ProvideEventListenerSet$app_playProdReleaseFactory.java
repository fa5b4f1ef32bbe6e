/*
 * Builds the set of event listeners that the module assembles from five separately injected
 * listeners. Each listener type has its own provider field; get resolves all five and hands them
 * to the static method, which calls the module companion and null-checks the returned set. Because
 * the factory stores providers rather than listeners, each get call asks every provider again, and
 * whether the same listener instances come back depends on how those providers are bound.
 */
package proton.android.authenticator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import me.proton.core.eventmanager.domain.EventListener;
import me.proton.core.notification.data.NotificationEventListener;
import me.proton.core.push.data.PushEventListener;
import me.proton.core.user.data.UserAddressEventListener;
import me.proton.core.user.data.UserEventListener;
import me.proton.core.usersettings.data.UserSettingsEventListener;

/**
 * The wildcard type EventListener<?, ?> lets listeners with different type arguments share one
 * set.
 */
public final class ApplicationModule_Companion_ProvideEventListenerSet$app_playProdReleaseFactory implements Factory<Set<EventListener<?, ?>>> {
  /**
   * One provider per listener; all five are final and assigned only in the constructor.
   */
  private final Provider<NotificationEventListener> notificationEventListenerProvider;

  private final Provider<PushEventListener> pushEventListenerProvider;

  private final Provider<UserAddressEventListener> userAddressEventListenerProvider;

  private final Provider<UserEventListener> userEventListenerProvider;

  private final Provider<UserSettingsEventListener> userSettingsEventListenerProvider;

  public ApplicationModule_Companion_ProvideEventListenerSet$app_playProdReleaseFactory(
      Provider<NotificationEventListener> notificationEventListenerProvider,
      Provider<PushEventListener> pushEventListenerProvider,
      Provider<UserAddressEventListener> userAddressEventListenerProvider,
      Provider<UserEventListener> userEventListenerProvider,
      Provider<UserSettingsEventListener> userSettingsEventListenerProvider) {
    this.notificationEventListenerProvider = notificationEventListenerProvider;
    this.pushEventListenerProvider = pushEventListenerProvider;
    this.userAddressEventListenerProvider = userAddressEventListenerProvider;
    this.userEventListenerProvider = userEventListenerProvider;
    this.userSettingsEventListenerProvider = userSettingsEventListenerProvider;
  }

  @Override
  public Set<EventListener<?, ?>> get() {
    // Java evaluates the arguments left to right, so the notification listener is obtained first
    // and the user settings listener last; if one provider throws, the providers after it are not
    // asked.
    return provideEventListenerSet$app_playProdRelease(notificationEventListenerProvider.get(), pushEventListenerProvider.get(), userAddressEventListenerProvider.get(), userEventListenerProvider.get(), userSettingsEventListenerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the parameters come in the same order as the
   * constructor's and the static provide method's.
   */
  public static ApplicationModule_Companion_ProvideEventListenerSet$app_playProdReleaseFactory create(
      Provider<NotificationEventListener> notificationEventListenerProvider,
      Provider<PushEventListener> pushEventListenerProvider,
      Provider<UserAddressEventListener> userAddressEventListenerProvider,
      Provider<UserEventListener> userEventListenerProvider,
      Provider<UserSettingsEventListener> userSettingsEventListenerProvider) {
    return new ApplicationModule_Companion_ProvideEventListenerSet$app_playProdReleaseFactory(notificationEventListenerProvider, pushEventListenerProvider, userAddressEventListenerProvider, userEventListenerProvider, userSettingsEventListenerProvider);
  }

  public static Set<EventListener<?, ?>> provideEventListenerSet$app_playProdRelease(
      NotificationEventListener notificationEventListener, PushEventListener pushEventListener,
      UserAddressEventListener userAddressEventListener, UserEventListener userEventListener,
      UserSettingsEventListener userSettingsEventListener) {
    // The five listeners are passed through unchanged; only the returned set is checked, and a
    // null set raises an exception at this point.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideEventListenerSet$app_playProdRelease(notificationEventListener, pushEventListener, userAddressEventListener, userEventListener, userSettingsEventListener));
  }
}
