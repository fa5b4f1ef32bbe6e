/*
 * Creates ShowNotificationViewImpl from seven dependencies: a Context, a GetNotificationChannelId,
 * the GetNotificationId and GetNotificationTag helpers, a HasNotificationPermission check, a
 * DeeplinkIntentProvider and the current Product. All seven arrive as Providers kept in final
 * fields. get() resolves them in field order and passes the values to newInstance, which calls the
 * constructor in the same order. create() and newInstance() let callers build the factory or the
 * object directly.
 */
package me.proton.core.notification.presentation.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.domain.entity.Product;
import me.proton.core.notification.domain.usecase.GetNotificationChannelId;
import me.proton.core.notification.presentation.deeplink.DeeplinkIntentProvider;
import me.proton.core.notification.presentation.internal.GetNotificationId;
import me.proton.core.notification.presentation.internal.GetNotificationTag;
import me.proton.core.notification.presentation.internal.HasNotificationPermission;

public final class ShowNotificationViewImpl_Factory implements Factory<ShowNotificationViewImpl> {
  private final Provider<Context> contextProvider;

  /**
   * GetNotificationChannelId is requested through its domain interface, so whichever
   * implementation backs it reaches the built object.
   */
  private final Provider<GetNotificationChannelId> getNotificationChannelIdProvider;

  private final Provider<GetNotificationId> getNotificationIdProvider;

  private final Provider<GetNotificationTag> getNotificationTagProvider;

  /**
   * The permission check is a separate dependency, so the built object receives it ready-made
   * instead of assembling it from a Context and an SDK level.
   */
  private final Provider<HasNotificationPermission> hasNotificationPermissionProvider;

  /**
   * The field is named deeplinkIntentProvider but holds a Provider of DeeplinkIntentProvider;
   * calling get() on it yields the DeeplinkIntentProvider object itself.
   */
  private final Provider<DeeplinkIntentProvider> deeplinkIntentProvider;

  /**
   * Product is a domain entity supplied through a Provider like the rest, so the value resolved at
   * get() time is the one the built object receives.
   */
  private final Provider<Product> productProvider;

  public ShowNotificationViewImpl_Factory(Provider<Context> contextProvider,
      Provider<GetNotificationChannelId> getNotificationChannelIdProvider,
      Provider<GetNotificationId> getNotificationIdProvider,
      Provider<GetNotificationTag> getNotificationTagProvider,
      Provider<HasNotificationPermission> hasNotificationPermissionProvider,
      Provider<DeeplinkIntentProvider> deeplinkIntentProvider, Provider<Product> productProvider) {
    this.contextProvider = contextProvider;
    this.getNotificationChannelIdProvider = getNotificationChannelIdProvider;
    this.getNotificationIdProvider = getNotificationIdProvider;
    this.getNotificationTagProvider = getNotificationTagProvider;
    this.hasNotificationPermissionProvider = hasNotificationPermissionProvider;
    this.deeplinkIntentProvider = deeplinkIntentProvider;
    this.productProvider = productProvider;
  }

  @Override
  public ShowNotificationViewImpl get() {
    // All seven Providers are resolved on every call, and a new ShowNotificationViewImpl is
    // returned each time.
    return newInstance(contextProvider.get(), getNotificationChannelIdProvider.get(), getNotificationIdProvider.get(), getNotificationTagProvider.get(), hasNotificationPermissionProvider.get(), deeplinkIntentProvider.get(), productProvider.get());
  }

  public static ShowNotificationViewImpl_Factory create(Provider<Context> contextProvider,
      Provider<GetNotificationChannelId> getNotificationChannelIdProvider,
      Provider<GetNotificationId> getNotificationIdProvider,
      Provider<GetNotificationTag> getNotificationTagProvider,
      Provider<HasNotificationPermission> hasNotificationPermissionProvider,
      Provider<DeeplinkIntentProvider> deeplinkIntentProvider, Provider<Product> productProvider) {
    return new ShowNotificationViewImpl_Factory(contextProvider, getNotificationChannelIdProvider, getNotificationIdProvider, getNotificationTagProvider, hasNotificationPermissionProvider, deeplinkIntentProvider, productProvider);
  }

  public static ShowNotificationViewImpl newInstance(Context context,
      GetNotificationChannelId getNotificationChannelId,
      GetNotificationId getNotificationId, GetNotificationTag getNotificationTag,
      HasNotificationPermission hasNotificationPermission,
      DeeplinkIntentProvider deeplinkIntentProvider, Product product) {
    // The parameter order must stay identical to the ShowNotificationViewImpl constructor.
    // GetNotificationId and GetNotificationTag are distinct types, so a swap between them fails to
    // compile rather than passing silently.
    return new ShowNotificationViewImpl(context, getNotificationChannelId, getNotificationId, getNotificationTag, hasNotificationPermission, deeplinkIntentProvider, product);
  }
}
