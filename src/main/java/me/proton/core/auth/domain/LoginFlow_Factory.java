/*
 * Assembles LoginFlow objects for Dagger from eleven dependencies. They are a required account
 * type, keystore crypto, an account workflow handler, an IsSsoEnabled object, three auth-info use
 * cases, two session-creation use cases and two post-login setup use cases. The constructor and
 * the static create only store the eleven providers, so building the factory touches none of them.
 * Each get call resolves every provider and hands the results to newInstance, which calls the
 * LoginFlow constructor with the same parameter order.
 */
package me.proton.core.auth.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.entity.AccountType;
import me.proton.core.accountmanager.domain.AccountWorkflowHandler;
import me.proton.core.auth.domain.feature.IsSsoEnabled;
import me.proton.core.auth.domain.usecase.CreateLoginSession;
import me.proton.core.auth.domain.usecase.CreateLoginSsoSession;
import me.proton.core.auth.domain.usecase.GetAuthInfoAuto;
import me.proton.core.auth.domain.usecase.GetAuthInfoSrp;
import me.proton.core.auth.domain.usecase.GetAuthInfoSso;
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup;
import me.proton.core.auth.domain.usecase.PostLoginSsoAccountSetup;
import me.proton.core.crypto.common.keystore.KeyStoreCrypto;

public final class LoginFlow_Factory implements Factory<LoginFlow> {
  /**
   * Supplies the account type that LoginFlow receives as its required account type. It is read
   * again on every get call rather than captured once.
   */
  private final Provider<AccountType> requiredAccountTypeProvider;

  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  private final Provider<AccountWorkflowHandler> accountWorkflowProvider;

  private final Provider<IsSsoEnabled> isSsoEnabledProvider;

  private final Provider<GetAuthInfoAuto> getAuthInfoAutoProvider;

  private final Provider<GetAuthInfoSrp> getAuthInfoSrpProvider;

  private final Provider<GetAuthInfoSso> getAuthInfoSsoProvider;

  private final Provider<CreateLoginSession> createLoginSessionProvider;

  private final Provider<CreateLoginSsoSession> createLoginSsoSessionProvider;

  private final Provider<PostLoginAccountSetup> postLoginAccountSetupProvider;

  private final Provider<PostLoginSsoAccountSetup> postLoginSsoAccountSetupProvider;

  /**
   * Each of the eleven parameters has a distinct type. Passing providers in the wrong order
   * therefore fails to compile instead of silently wiring one dependency into another's slot.
   */
  public LoginFlow_Factory(Provider<AccountType> requiredAccountTypeProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<IsSsoEnabled> isSsoEnabledProvider,
      Provider<GetAuthInfoAuto> getAuthInfoAutoProvider,
      Provider<GetAuthInfoSrp> getAuthInfoSrpProvider,
      Provider<GetAuthInfoSso> getAuthInfoSsoProvider,
      Provider<CreateLoginSession> createLoginSessionProvider,
      Provider<CreateLoginSsoSession> createLoginSsoSessionProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<PostLoginSsoAccountSetup> postLoginSsoAccountSetupProvider) {
    this.requiredAccountTypeProvider = requiredAccountTypeProvider;
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
    this.accountWorkflowProvider = accountWorkflowProvider;
    this.isSsoEnabledProvider = isSsoEnabledProvider;
    this.getAuthInfoAutoProvider = getAuthInfoAutoProvider;
    this.getAuthInfoSrpProvider = getAuthInfoSrpProvider;
    this.getAuthInfoSsoProvider = getAuthInfoSsoProvider;
    this.createLoginSessionProvider = createLoginSessionProvider;
    this.createLoginSsoSessionProvider = createLoginSsoSessionProvider;
    this.postLoginAccountSetupProvider = postLoginAccountSetupProvider;
    this.postLoginSsoAccountSetupProvider = postLoginSsoAccountSetupProvider;
  }

  @Override
  public LoginFlow get() {
    // Java evaluates arguments left to right, so the eleven providers are resolved in that order.
    // A provider that throws stops the build before later providers are queried, and no LoginFlow
    // is returned. Every successful call yields a new LoginFlow.
    return newInstance(requiredAccountTypeProvider.get(), keyStoreCryptoProvider.get(), accountWorkflowProvider.get(), isSsoEnabledProvider.get(), getAuthInfoAutoProvider.get(), getAuthInfoSrpProvider.get(), getAuthInfoSsoProvider.get(), createLoginSessionProvider.get(), createLoginSsoSessionProvider.get(), postLoginAccountSetupProvider.get(), postLoginSsoAccountSetupProvider.get());
  }

  /**
   * Static counterpart of the constructor, letting a Dagger component wire the factory without
   * calling new. It performs no resolution.
   */
  public static LoginFlow_Factory create(Provider<AccountType> requiredAccountTypeProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<IsSsoEnabled> isSsoEnabledProvider,
      Provider<GetAuthInfoAuto> getAuthInfoAutoProvider,
      Provider<GetAuthInfoSrp> getAuthInfoSrpProvider,
      Provider<GetAuthInfoSso> getAuthInfoSsoProvider,
      Provider<CreateLoginSession> createLoginSessionProvider,
      Provider<CreateLoginSsoSession> createLoginSsoSessionProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<PostLoginSsoAccountSetup> postLoginSsoAccountSetupProvider) {
    return new LoginFlow_Factory(requiredAccountTypeProvider, keyStoreCryptoProvider, accountWorkflowProvider, isSsoEnabledProvider, getAuthInfoAutoProvider, getAuthInfoSrpProvider, getAuthInfoSsoProvider, createLoginSessionProvider, createLoginSsoSessionProvider, postLoginAccountSetupProvider, postLoginSsoAccountSetupProvider);
  }

  /**
   * Builds a LoginFlow from already-resolved values with no provider involved, so manual wiring
   * can call it directly. Because get delegates here, both paths construct LoginFlow identically.
   */
  public static LoginFlow newInstance(AccountType requiredAccountType, KeyStoreCrypto keyStoreCrypto,
      AccountWorkflowHandler accountWorkflow, IsSsoEnabled isSsoEnabled,
      GetAuthInfoAuto getAuthInfoAuto, GetAuthInfoSrp getAuthInfoSrp, GetAuthInfoSso getAuthInfoSso,
      CreateLoginSession createLoginSession, CreateLoginSsoSession createLoginSsoSession,
      PostLoginAccountSetup postLoginAccountSetup, PostLoginSsoAccountSetup postLoginSsoAccountSetup) {
    return new LoginFlow(requiredAccountType, keyStoreCrypto, accountWorkflow, isSsoEnabled, getAuthInfoAuto, getAuthInfoSrp, getAuthInfoSso, createLoginSession, createLoginSsoSession, postLoginAccountSetup, postLoginSsoAccountSetup);
  }
}
