/*
 * Hands the DNS-over-HTTPS provider URL array to Dagger by delegating to the
 * BusinessSharedNetworkModule companion. Each get call reads the current NetworkConfig from its
 * provider and forwards it. The returned array is checked by checkNotNullFromProvides, which
 * throws a NullPointerException on null but lets an empty array through.
 */
package proton.android.authenticator.business.shared.infrastructure.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.domain.network.NetworkConfig;

public final class BusinessSharedNetworkModule_Companion_ProvideDohProviderUrls$shared_releaseFactory implements Factory<String[]> {
  private final Provider<NetworkConfig> configProvider;

  public BusinessSharedNetworkModule_Companion_ProvideDohProviderUrls$shared_releaseFactory(
      Provider<NetworkConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public String[] get() {
    return provideDohProviderUrls$shared_release(configProvider.get());
  }

  public static BusinessSharedNetworkModule_Companion_ProvideDohProviderUrls$shared_releaseFactory create(
      Provider<NetworkConfig> configProvider) {
    return new BusinessSharedNetworkModule_Companion_ProvideDohProviderUrls$shared_releaseFactory(configProvider);
  }

  /**
   * Callable without any provider when a NetworkConfig is already at hand; the same null check
   * still applies.
   */
  public static String[] provideDohProviderUrls$shared_release(NetworkConfig config) {
    return Preconditions.checkNotNullFromProvides(BusinessSharedNetworkModule.Companion.provideDohProviderUrls$shared_release(config));
  }
}
