/*
 * Creates AuthenticatorAppConfig objects through their no-argument constructor. The factory holds
 * no state, so create() returns one shared instance from a holder class, while every get() builds
 * a new config.
 */
package proton.android.authenticator.app.configs;

import dagger.internal.Factory;

public final class AuthenticatorAppConfig_Factory implements Factory<AuthenticatorAppConfig> {
  @Override
  public AuthenticatorAppConfig get() {
    return newInstance();
  }

  public static AuthenticatorAppConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthenticatorAppConfig newInstance() {
    return new AuthenticatorAppConfig();
  }

  private static final class InstanceHolder {
    private static final AuthenticatorAppConfig_Factory INSTANCE = new AuthenticatorAppConfig_Factory();
  }
}
