/*
 * Provides the human verification API host string to Dagger by calling the
 * BusinessSharedNetworkModule companion with a NetworkConfig. The config is taken from its
 * provider on each get call. The string passes through checkNotNullFromProvides, so null throws a
 * NullPointerException, while an empty string is returned as is.
 */
package proton.android.authenticator.business.shared.infrastructure.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.domain.network.NetworkConfig;

public final class BusinessSharedNetworkModule_Companion_ProvideHumanVerificationApiHost$shared_releaseFactory implements Factory<String> {
  private final Provider<NetworkConfig> configProvider;

  public BusinessSharedNetworkModule_Companion_ProvideHumanVerificationApiHost$shared_releaseFactory(
      Provider<NetworkConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public String get() {
    return provideHumanVerificationApiHost$shared_release(configProvider.get());
  }

  public static BusinessSharedNetworkModule_Companion_ProvideHumanVerificationApiHost$shared_releaseFactory create(
      Provider<NetworkConfig> configProvider) {
    return new BusinessSharedNetworkModule_Companion_ProvideHumanVerificationApiHost$shared_releaseFactory(configProvider);
  }

  /**
   * Direct route to the host string from a given config, bypassing provider lookup but keeping the
   * null check.
   */
  public static String provideHumanVerificationApiHost$shared_release(NetworkConfig config) {
    return Preconditions.checkNotNullFromProvides(BusinessSharedNetworkModule.Companion.provideHumanVerificationApiHost$shared_release(config));
  }
}
