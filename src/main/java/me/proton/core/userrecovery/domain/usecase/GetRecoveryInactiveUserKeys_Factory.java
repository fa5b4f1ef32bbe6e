/*
 * Supplies GetRecoveryInactiveUserKeys from a UserManager and a CryptoContext, both held as
 * providers and resolved only inside get. newInstance is the static path that skips the providers
 * and calls the constructor directly.
 */
package me.proton.core.userrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.user.domain.UserManager;

public final class GetRecoveryInactiveUserKeys_Factory implements Factory<GetRecoveryInactiveUserKeys> {
  /**
   * Asked once per get call; the factory itself keeps no built instance.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CryptoContext> cryptoContextProvider;

  public GetRecoveryInactiveUserKeys_Factory(Provider<UserManager> userManagerProvider,
      Provider<CryptoContext> cryptoContextProvider) {
    this.userManagerProvider = userManagerProvider;
    this.cryptoContextProvider = cryptoContextProvider;
  }

  @Override
  public GetRecoveryInactiveUserKeys get() {
    // Order matters: the user manager comes first, then the crypto context, as the constructor
    // expects.
    return newInstance(userManagerProvider.get(), cryptoContextProvider.get());
  }

  public static GetRecoveryInactiveUserKeys_Factory create(
      Provider<UserManager> userManagerProvider, Provider<CryptoContext> cryptoContextProvider) {
    return new GetRecoveryInactiveUserKeys_Factory(userManagerProvider, cryptoContextProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static GetRecoveryInactiveUserKeys newInstance(UserManager userManager,
      CryptoContext cryptoContext) {
    return new GetRecoveryInactiveUserKeys(userManager, cryptoContext);
  }
}
