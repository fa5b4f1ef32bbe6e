/*
 * Wires a CancelNotificationViewImpl from three dependencies: a Context, a GetNotificationId and a
 * GetNotificationTag. The factory only stores the three Providers, and nothing is resolved until
 * get() runs. Each get() call resolves every Provider again and builds a new
 * CancelNotificationViewImpl. The static create() and newInstance() mirror the constructor and
 * get(), so callers can build either the factory or the object itself.
 */
package me.proton.core.notification.presentation.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.presentation.internal.GetNotificationId;
import me.proton.core.notification.presentation.internal.GetNotificationTag;

public final class CancelNotificationViewImpl_Factory implements Factory<CancelNotificationViewImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GetNotificationId> getNotificationIdProvider;

  private final Provider<GetNotificationTag> getNotificationTagProvider;

  public CancelNotificationViewImpl_Factory(Provider<Context> contextProvider,
      Provider<GetNotificationId> getNotificationIdProvider,
      Provider<GetNotificationTag> getNotificationTagProvider) {
    this.contextProvider = contextProvider;
    this.getNotificationIdProvider = getNotificationIdProvider;
    this.getNotificationTagProvider = getNotificationTagProvider;
  }

  @Override
  public CancelNotificationViewImpl get() {
    // Providers are resolved left to right, so the Context is obtained before the id and tag
    // helpers.
    return newInstance(contextProvider.get(), getNotificationIdProvider.get(), getNotificationTagProvider.get());
  }

  public static CancelNotificationViewImpl_Factory create(Provider<Context> contextProvider,
      Provider<GetNotificationId> getNotificationIdProvider,
      Provider<GetNotificationTag> getNotificationTagProvider) {
    return new CancelNotificationViewImpl_Factory(contextProvider, getNotificationIdProvider, getNotificationTagProvider);
  }

  public static CancelNotificationViewImpl newInstance(Context context,
      GetNotificationId getNotificationId, GetNotificationTag getNotificationTag) {
    return new CancelNotificationViewImpl(context, getNotificationId, getNotificationTag);
  }
}
