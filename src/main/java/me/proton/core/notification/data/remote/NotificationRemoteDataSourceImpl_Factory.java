/*
 * Builds NotificationRemoteDataSourceImpl objects for Dagger. The factory holds a Provider of
 * ApiProvider, and each get() asks that provider for a value and passes it to the constructor
 * through newInstance.
 */
package me.proton.core.notification.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationRemoteDataSourceImpl_Factory implements Factory<NotificationRemoteDataSourceImpl> {
  private final Provider<ApiProvider> apiProvider;

  public NotificationRemoteDataSourceImpl_Factory(Provider<ApiProvider> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationRemoteDataSourceImpl get() {
    // The provider is read here and not in the constructor, so the ApiProvider is resolved only
    // when an instance is requested.
    return newInstance(apiProvider.get());
  }

  public static NotificationRemoteDataSourceImpl_Factory create(Provider<ApiProvider> apiProvider) {
    return new NotificationRemoteDataSourceImpl_Factory(apiProvider);
  }

  public static NotificationRemoteDataSourceImpl newInstance(ApiProvider apiProvider) {
    return new NotificationRemoteDataSourceImpl(apiProvider);
  }
}
