/*
 * Exposes the certificate pin array to Dagger by calling the BusinessSharedNetworkModule companion
 * with a NetworkConfig. The get method fetches the config from its provider on each call. The
 * companion's array goes through checkNotNullFromProvides, so a null array throws a
 * NullPointerException right away, while an empty array is returned unchanged.
 */
package proton.android.authenticator.business.shared.infrastructure.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.domain.network.NetworkConfig;

public final class BusinessSharedNetworkModule_Companion_ProvideCertificatePins$shared_releaseFactory implements Factory<String[]> {
  private final Provider<NetworkConfig> configProvider;

  public BusinessSharedNetworkModule_Companion_ProvideCertificatePins$shared_releaseFactory(
      Provider<NetworkConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public String[] get() {
    return provideCertificatePins$shared_release(configProvider.get());
  }

  public static BusinessSharedNetworkModule_Companion_ProvideCertificatePins$shared_releaseFactory create(
      Provider<NetworkConfig> configProvider) {
    return new BusinessSharedNetworkModule_Companion_ProvideCertificatePins$shared_releaseFactory(configProvider);
  }

  /**
   * The static form lets the pins be obtained from a known config without creating a factory or
   * provider.
   */
  public static String[] provideCertificatePins$shared_release(NetworkConfig config) {
    return Preconditions.checkNotNullFromProvides(BusinessSharedNetworkModule.Companion.provideCertificatePins$shared_release(config));
  }
}
