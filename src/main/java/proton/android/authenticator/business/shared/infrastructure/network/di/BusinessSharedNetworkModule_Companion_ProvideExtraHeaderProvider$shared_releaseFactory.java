/*
 * Provides the ExtraHeaderProvider binding by passing a NetworkConfig to the
 * BusinessSharedNetworkModule companion. The create method stores the config provider. The get
 * method reads a config on every call, so the header provider is rebuilt on each request for it
 * unless the binding is scoped elsewhere. A null result from the companion is rejected by
 * checkNotNullFromProvides with a NullPointerException.
 */
package proton.android.authenticator.business.shared.infrastructure.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.network.domain.client.ExtraHeaderProvider;

import proton.android.authenticator.business.shared.domain.network.NetworkConfig;

public final class BusinessSharedNetworkModule_Companion_ProvideExtraHeaderProvider$shared_releaseFactory implements Factory<ExtraHeaderProvider> {
  private final Provider<NetworkConfig> configProvider;

  public BusinessSharedNetworkModule_Companion_ProvideExtraHeaderProvider$shared_releaseFactory(
      Provider<NetworkConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ExtraHeaderProvider get() {
    return provideExtraHeaderProvider$shared_release(configProvider.get());
  }

  public static BusinessSharedNetworkModule_Companion_ProvideExtraHeaderProvider$shared_releaseFactory create(
      Provider<NetworkConfig> configProvider) {
    return new BusinessSharedNetworkModule_Companion_ProvideExtraHeaderProvider$shared_releaseFactory(configProvider);
  }

  /**
   * The static entry point, used by get and also callable directly; it runs the same companion
   * call and the same null check.
   */
  public static ExtraHeaderProvider provideExtraHeaderProvider$shared_release(NetworkConfig config) {
    return Preconditions.checkNotNullFromProvides(BusinessSharedNetworkModule.Companion.provideExtraHeaderProvider$shared_release(config));
  }
}
