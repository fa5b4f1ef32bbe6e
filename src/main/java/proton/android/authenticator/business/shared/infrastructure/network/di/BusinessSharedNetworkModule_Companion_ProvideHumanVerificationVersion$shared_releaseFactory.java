/*
 * Supplies the HumanVerificationVersion binding by delegating to the BusinessSharedNetworkModule
 * companion with a NetworkConfig. The create method keeps a provider for that config. The get
 * method resolves the provider each time and forwards the config. The returned version object is
 * wrapped in checkNotNullFromProvides, so a null value fails with a NullPointerException at
 * injection time.
 */
package proton.android.authenticator.business.shared.infrastructure.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.humanverification.presentation.utils.HumanVerificationVersion;

import proton.android.authenticator.business.shared.domain.network.NetworkConfig;

public final class BusinessSharedNetworkModule_Companion_ProvideHumanVerificationVersion$shared_releaseFactory implements Factory<HumanVerificationVersion> {
  private final Provider<NetworkConfig> configProvider;

  public BusinessSharedNetworkModule_Companion_ProvideHumanVerificationVersion$shared_releaseFactory(
      Provider<NetworkConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public HumanVerificationVersion get() {
    return provideHumanVerificationVersion$shared_release(configProvider.get());
  }

  public static BusinessSharedNetworkModule_Companion_ProvideHumanVerificationVersion$shared_releaseFactory create(
      Provider<NetworkConfig> configProvider) {
    return new BusinessSharedNetworkModule_Companion_ProvideHumanVerificationVersion$shared_releaseFactory(configProvider);
  }

  /**
   * Static variant taking the config directly; get calls it after resolving the provider, and it
   * applies the same not-null guarantee.
   */
  public static HumanVerificationVersion provideHumanVerificationVersion$shared_release(
      NetworkConfig config) {
    return Preconditions.checkNotNullFromProvides(BusinessSharedNetworkModule.Companion.provideHumanVerificationVersion$shared_release(config));
  }
}
