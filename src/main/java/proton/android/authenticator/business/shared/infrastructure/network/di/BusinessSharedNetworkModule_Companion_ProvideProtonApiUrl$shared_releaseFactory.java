/*
 * Supplies the API base address as an OkHttp HttpUrl by delegating to the
 * BusinessSharedNetworkModule companion with a NetworkConfig. The get method reads the config from
 * its provider on every call. The result passes through checkNotNullFromProvides, so a null URL
 * throws a NullPointerException rather than being injected.
 */
package proton.android.authenticator.business.shared.infrastructure.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

import proton.android.authenticator.business.shared.domain.network.NetworkConfig;

public final class BusinessSharedNetworkModule_Companion_ProvideProtonApiUrl$shared_releaseFactory implements Factory<HttpUrl> {
  private final Provider<NetworkConfig> configProvider;

  public BusinessSharedNetworkModule_Companion_ProvideProtonApiUrl$shared_releaseFactory(
      Provider<NetworkConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public HttpUrl get() {
    return provideProtonApiUrl$shared_release(configProvider.get());
  }

  public static BusinessSharedNetworkModule_Companion_ProvideProtonApiUrl$shared_releaseFactory create(
      Provider<NetworkConfig> configProvider) {
    return new BusinessSharedNetworkModule_Companion_ProvideProtonApiUrl$shared_releaseFactory(configProvider);
  }

  /**
   * Any failure while the companion builds the HttpUrl propagates unchanged; only a null result is
   * converted into the Dagger null-check exception.
   */
  public static HttpUrl provideProtonApiUrl$shared_release(NetworkConfig config) {
    return Preconditions.checkNotNullFromProvides(BusinessSharedNetworkModule.Companion.provideProtonApiUrl$shared_release(config));
  }
}
