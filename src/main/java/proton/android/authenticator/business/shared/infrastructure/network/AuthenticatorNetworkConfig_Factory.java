/*
 * Creates AuthenticatorNetworkConfig objects for Dagger by combining an AppConfig with an
 * EnvironmentConfiguration. The create method stores the two providers. The get method asks each
 * provider for a value, AppConfig first, then environment, and passes both to newInstance, which
 * invokes the constructor, so every get call yields a new config.
 */
package proton.android.authenticator.business.shared.infrastructure.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.configuration.EnvironmentConfiguration;

import proton.android.authenticator.shared.common.domain.configs.AppConfig;

public final class AuthenticatorNetworkConfig_Factory implements Factory<AuthenticatorNetworkConfig> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<EnvironmentConfiguration> envConfigProvider;

  public AuthenticatorNetworkConfig_Factory(Provider<AppConfig> appConfigProvider,
      Provider<EnvironmentConfiguration> envConfigProvider) {
    this.appConfigProvider = appConfigProvider;
    this.envConfigProvider = envConfigProvider;
  }

  @Override
  public AuthenticatorNetworkConfig get() {
    return newInstance(appConfigProvider.get(), envConfigProvider.get());
  }

  public static AuthenticatorNetworkConfig_Factory create(Provider<AppConfig> appConfigProvider,
      Provider<EnvironmentConfiguration> envConfigProvider) {
    return new AuthenticatorNetworkConfig_Factory(appConfigProvider, envConfigProvider);
  }

  /**
   * Parameter order, app config then environment config, must stay aligned with the
   * AuthenticatorNetworkConfig constructor and with the call in get.
   */
  public static AuthenticatorNetworkConfig newInstance(AppConfig appConfig,
      EnvironmentConfiguration envConfig) {
    return new AuthenticatorNetworkConfig(appConfig, envConfig);
  }
}
