/*
 * Builds ReplaceNotificationViewsImpl from a CancelNotificationView, a Context and a
 * ShowNotificationView, so the resulting object can reach both the cancel and the show use cases
 * through their domain interfaces. The three Providers are stored at construction and resolved
 * only inside get(), once per call. Each call yields a new instance.
 */
package me.proton.core.notification.presentation.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.domain.usecase.CancelNotificationView;
import me.proton.core.notification.domain.usecase.ShowNotificationView;

public final class ReplaceNotificationViewsImpl_Factory implements Factory<ReplaceNotificationViewsImpl> {
  private final Provider<CancelNotificationView> cancelNotificationViewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShowNotificationView> showNotificationViewProvider;

  public ReplaceNotificationViewsImpl_Factory(
      Provider<CancelNotificationView> cancelNotificationViewProvider,
      Provider<Context> contextProvider,
      Provider<ShowNotificationView> showNotificationViewProvider) {
    this.cancelNotificationViewProvider = cancelNotificationViewProvider;
    this.contextProvider = contextProvider;
    this.showNotificationViewProvider = showNotificationViewProvider;
  }

  @Override
  public ReplaceNotificationViewsImpl get() {
    // Resolution order is cancel view, then Context, then show view. This follows the
    // constructor's parameter list rather than putting Context first, as the other factories here
    // do.
    return newInstance(cancelNotificationViewProvider.get(), contextProvider.get(), showNotificationViewProvider.get());
  }

  public static ReplaceNotificationViewsImpl_Factory create(
      Provider<CancelNotificationView> cancelNotificationViewProvider,
      Provider<Context> contextProvider,
      Provider<ShowNotificationView> showNotificationViewProvider) {
    return new ReplaceNotificationViewsImpl_Factory(cancelNotificationViewProvider, contextProvider, showNotificationViewProvider);
  }

  public static ReplaceNotificationViewsImpl newInstance(
      CancelNotificationView cancelNotificationView, Context context,
      ShowNotificationView showNotificationView) {
    // Both use cases are typed by their domain interfaces, so the object receives whichever
    // implementations the caller supplies.
    return new ReplaceNotificationViewsImpl(cancelNotificationView, context, showNotificationView);
  }
}
