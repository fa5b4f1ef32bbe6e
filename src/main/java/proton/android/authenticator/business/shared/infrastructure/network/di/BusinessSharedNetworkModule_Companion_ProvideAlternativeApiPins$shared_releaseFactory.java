/*
 * Supplies the alternative API pin list to Dagger by delegating to the companion method on
 * BusinessSharedNetworkModule. The get method reads a NetworkConfig from its provider on every
 * call and forwards it. The result is passed through Dagger's checkNotNullFromProvides, so a null
 * list fails immediately with a NullPointerException instead of being injected.
 */
package proton.android.authenticator.business.shared.infrastructure.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.domain.network.NetworkConfig;

public final class BusinessSharedNetworkModule_Companion_ProvideAlternativeApiPins$shared_releaseFactory implements Factory<List<String>> {
  private final Provider<NetworkConfig> configProvider;

  public BusinessSharedNetworkModule_Companion_ProvideAlternativeApiPins$shared_releaseFactory(
      Provider<NetworkConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public List<String> get() {
    return provideAlternativeApiPins$shared_release(configProvider.get());
  }

  public static BusinessSharedNetworkModule_Companion_ProvideAlternativeApiPins$shared_releaseFactory create(
      Provider<NetworkConfig> configProvider) {
    return new BusinessSharedNetworkModule_Companion_ProvideAlternativeApiPins$shared_releaseFactory(configProvider);
  }

  public static List<String> provideAlternativeApiPins$shared_release(NetworkConfig config) {
    // Dagger's not-null check applies here: an empty list passes, but a null return from the
    // companion throws at the point of provision.
    return Preconditions.checkNotNullFromProvides(BusinessSharedNetworkModule.Companion.provideAlternativeApiPins$shared_release(config));
  }
}
