/*
 * Supplies NetworkRequestOverriderImpl objects to Dagger. Each get() reads an OkHttpClient from
 * the stored provider and hands it to newInstance, which calls the constructor; create only wraps
 * a provider in a new factory.
 */
package me.proton.core.humanverification.data.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkRequestOverriderImpl_Factory implements Factory<NetworkRequestOverriderImpl> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkRequestOverriderImpl_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NetworkRequestOverriderImpl get() {
    // The client is fetched per call, so each instance gets whatever client the provider returns
    // at that moment.
    return newInstance(okHttpClientProvider.get());
  }

  public static NetworkRequestOverriderImpl_Factory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkRequestOverriderImpl_Factory(okHttpClientProvider);
  }

  public static NetworkRequestOverriderImpl newInstance(OkHttpClient okHttpClient) {
    return new NetworkRequestOverriderImpl(okHttpClient);
  }
}
