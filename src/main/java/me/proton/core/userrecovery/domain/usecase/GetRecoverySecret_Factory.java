/*
 * Supplies GetRecoverySecret from a UserManager and a CryptoContext, resolving both providers on
 * every get and passing them to the constructor. SetRecoverySecretRemote_Factory in this package
 * takes GetRecoverySecret as one of its dependencies.
 */
package me.proton.core.userrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.user.domain.UserManager;

public final class GetRecoverySecret_Factory implements Factory<GetRecoverySecret> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CryptoContext> cryptoContextProvider;

  public GetRecoverySecret_Factory(Provider<UserManager> userManagerProvider,
      Provider<CryptoContext> cryptoContextProvider) {
    this.userManagerProvider = userManagerProvider;
    this.cryptoContextProvider = cryptoContextProvider;
  }

  @Override
  public GetRecoverySecret get() {
    // User manager first, crypto context second, matching the constructor's parameter order.
    return newInstance(userManagerProvider.get(), cryptoContextProvider.get());
  }

  public static GetRecoverySecret_Factory create(Provider<UserManager> userManagerProvider,
      Provider<CryptoContext> cryptoContextProvider) {
    return new GetRecoverySecret_Factory(userManagerProvider, cryptoContextProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; no provider is used.
   */
  public static GetRecoverySecret newInstance(UserManager userManager, CryptoContext cryptoContext) {
    return new GetRecoverySecret(userManager, cryptoContext);
  }
}
