/*
 * Produces LoginTestHelper instances for Dagger from an account manager, a post-login setup use
 * case, an account type, a login-session creator and keystore crypto. Providers are stored at
 * construction and resolved only inside get. get forwards the five values to newInstance and thus
 * to the LoginTestHelper constructor.
 */
package me.proton.core.auth.domain.testing;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.entity.AccountType;
import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.auth.domain.usecase.CreateLoginSession;
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup;
import me.proton.core.crypto.common.keystore.KeyStoreCrypto;

public final class LoginTestHelper_Factory implements Factory<LoginTestHelper> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PostLoginAccountSetup> postLoginAccountSetupProvider;

  private final Provider<AccountType> accountTypeProvider;

  private final Provider<CreateLoginSession> createLoginSessionProvider;

  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  /**
   * Here the account type comes third, after the account manager and the post-login setup
   * provider, unlike LoginFlow_Factory where it comes first. newInstance and the LoginTestHelper
   * constructor follow this same order.
   */
  public LoginTestHelper_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<AccountType> accountTypeProvider,
      Provider<CreateLoginSession> createLoginSessionProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.postLoginAccountSetupProvider = postLoginAccountSetupProvider;
    this.accountTypeProvider = accountTypeProvider;
    this.createLoginSessionProvider = createLoginSessionProvider;
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
  }

  @Override
  public LoginTestHelper get() {
    // A fresh LoginTestHelper is returned per call. All five providers are queried each time, in
    // argument order.
    return newInstance(accountManagerProvider.get(), postLoginAccountSetupProvider.get(), accountTypeProvider.get(), createLoginSessionProvider.get(), keyStoreCryptoProvider.get());
  }

  public static LoginTestHelper_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<AccountType> accountTypeProvider,
      Provider<CreateLoginSession> createLoginSessionProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider) {
    return new LoginTestHelper_Factory(accountManagerProvider, postLoginAccountSetupProvider, accountTypeProvider, createLoginSessionProvider, keyStoreCryptoProvider);
  }

  /**
   * Usable without any provider when the five values are already at hand.
   */
  public static LoginTestHelper newInstance(AccountManager accountManager,
      PostLoginAccountSetup postLoginAccountSetup, AccountType accountType,
      CreateLoginSession createLoginSession, KeyStoreCrypto keyStoreCrypto) {
    return new LoginTestHelper(accountManager, postLoginAccountSetup, accountType, createLoginSession, keyStoreCrypto);
  }
}
