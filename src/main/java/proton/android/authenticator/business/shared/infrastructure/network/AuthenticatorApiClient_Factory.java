/*
 * Builds AuthenticatorApiClient objects for Dagger from a NetworkConfig provider. The get method
 * reads the config on each call and passes it to newInstance, which calls the constructor, so each
 * call returns a new client.
 */
package proton.android.authenticator.business.shared.infrastructure.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.domain.network.NetworkConfig;

public final class AuthenticatorApiClient_Factory implements Factory<AuthenticatorApiClient> {
  private final Provider<NetworkConfig> configProvider;

  public AuthenticatorApiClient_Factory(Provider<NetworkConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public AuthenticatorApiClient get() {
    return newInstance(configProvider.get());
  }

  public static AuthenticatorApiClient_Factory create(Provider<NetworkConfig> configProvider) {
    return new AuthenticatorApiClient_Factory(configProvider);
  }

  /**
   * Lets a caller that already holds a NetworkConfig build a client without going through a
   * provider.
   */
  public static AuthenticatorApiClient newInstance(NetworkConfig config) {
    return new AuthenticatorApiClient(config);
  }
}
