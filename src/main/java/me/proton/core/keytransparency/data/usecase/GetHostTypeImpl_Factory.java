/*
 * Builds GetHostTypeImpl objects for Dagger from a provider of the base HttpUrl. The URL is read
 * only when get() runs, not when the factory is built, so each call sees whatever the provider
 * returns at that moment.
 */
package me.proton.core.keytransparency.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class GetHostTypeImpl_Factory implements Factory<GetHostTypeImpl> {
  private final Provider<HttpUrl> baseUrlProvider;

  public GetHostTypeImpl_Factory(Provider<HttpUrl> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public GetHostTypeImpl get() {
    // No caching happens here. Each call asks the provider again and builds a new GetHostTypeImpl.
    return newInstance(baseUrlProvider.get());
  }

  public static GetHostTypeImpl_Factory create(Provider<HttpUrl> baseUrlProvider) {
    return new GetHostTypeImpl_Factory(baseUrlProvider);
  }

  public static GetHostTypeImpl newInstance(HttpUrl baseUrl) {
    return new GetHostTypeImpl(baseUrl);
  }
}
