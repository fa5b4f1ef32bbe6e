/*
 * Builds PlanIconsEndpointProviderImpl objects under the Dagger Factory contract. The factory
 * keeps providers for the base API HttpUrl and for NetworkPrefs, and get resolves both and
 * forwards them to newInstance. Each get yields a new object; whether the URL and preferences are
 * shared depends on what the providers return.
 */
package me.proton.core.plan.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.domain.NetworkPrefs;

import okhttp3.HttpUrl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlanIconsEndpointProviderImpl_Factory implements Factory<PlanIconsEndpointProviderImpl> {
  private final Provider<HttpUrl> baseProtonApiUrlProvider;

  private final Provider<NetworkPrefs> networkPrefsProvider;

  public PlanIconsEndpointProviderImpl_Factory(Provider<HttpUrl> baseProtonApiUrlProvider,
      Provider<NetworkPrefs> networkPrefsProvider) {
    this.baseProtonApiUrlProvider = baseProtonApiUrlProvider;
    this.networkPrefsProvider = networkPrefsProvider;
  }

  @Override
  public PlanIconsEndpointProviderImpl get() {
    // Java evaluates arguments left to right, so the URL provider is asked before the NetworkPrefs
    // provider.
    return newInstance(baseProtonApiUrlProvider.get(), networkPrefsProvider.get());
  }

  public static PlanIconsEndpointProviderImpl_Factory create(
      Provider<HttpUrl> baseProtonApiUrlProvider, Provider<NetworkPrefs> networkPrefsProvider) {
    return new PlanIconsEndpointProviderImpl_Factory(baseProtonApiUrlProvider, networkPrefsProvider);
  }

  public static PlanIconsEndpointProviderImpl newInstance(HttpUrl baseProtonApiUrl,
      NetworkPrefs networkPrefs) {
    return new PlanIconsEndpointProviderImpl(baseProtonApiUrl, networkPrefs);
  }
}
