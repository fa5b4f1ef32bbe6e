/*
 * Supplies ClientIdProviderImpl by resolving a base HttpUrl and a ProtonCookieStore from their
 * providers and passing them, in that order, to its constructor.
 */
package me.proton.core.network.data.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ProtonCookieStore;

import okhttp3.HttpUrl;

public final class ClientIdProviderImpl_Factory implements Factory<ClientIdProviderImpl> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<ProtonCookieStore> cookieStoreProvider;

  public ClientIdProviderImpl_Factory(Provider<HttpUrl> baseUrlProvider,
      Provider<ProtonCookieStore> cookieStoreProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  @Override
  public ClientIdProviderImpl get() {
    // Both providers are queried on every call, so each returned instance gets whatever URL and
    // cookie store those providers yield at that moment.
    return newInstance(baseUrlProvider.get(), cookieStoreProvider.get());
  }

  public static ClientIdProviderImpl_Factory create(Provider<HttpUrl> baseUrlProvider,
      Provider<ProtonCookieStore> cookieStoreProvider) {
    return new ClientIdProviderImpl_Factory(baseUrlProvider, cookieStoreProvider);
  }

  public static ClientIdProviderImpl newInstance(HttpUrl baseUrl,
      ProtonCookieStore cookieStore) {
    return new ClientIdProviderImpl(baseUrl, cookieStore);
  }
}
