/*
 * Supplies GetUnlockedUserKeys from a CryptoContext and a UserManager, resolving both providers
 * each time get runs and passing them to the constructor. GetRecoveryFile_Factory in this package
 * takes this use case as a dependency.
 */
package me.proton.core.userrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.user.domain.UserManager;

public final class GetUnlockedUserKeys_Factory implements Factory<GetUnlockedUserKeys> {
  private final Provider<CryptoContext> cryptoContextProvider;

  private final Provider<UserManager> userManagerProvider;

  public GetUnlockedUserKeys_Factory(Provider<CryptoContext> cryptoContextProvider,
      Provider<UserManager> userManagerProvider) {
    this.cryptoContextProvider = cryptoContextProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public GetUnlockedUserKeys get() {
    // Crypto context comes first here, the reverse of GetRecoverySecret_Factory, so the two
    // constructors cannot be called with the same argument order.
    return newInstance(cryptoContextProvider.get(), userManagerProvider.get());
  }

  public static GetUnlockedUserKeys_Factory create(Provider<CryptoContext> cryptoContextProvider,
      Provider<UserManager> userManagerProvider) {
    return new GetUnlockedUserKeys_Factory(cryptoContextProvider, userManagerProvider);
  }

  /**
   * Static path taking both dependencies directly, in the same order get uses.
   */
  public static GetUnlockedUserKeys newInstance(CryptoContext cryptoContext,
      UserManager userManager) {
    return new GetUnlockedUserKeys(cryptoContext, userManager);
  }
}
