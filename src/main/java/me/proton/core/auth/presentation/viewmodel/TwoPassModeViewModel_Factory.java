/*
 * Builds TwoPassModeViewModel instances for Dagger from three Providers kept in fields. get()
 * resolves each Provider on every call and hands the values to the static newInstance, which runs
 * the constructor, so every get() returns a new view model. create() is a static equivalent of the
 * constructor.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountWorkflowHandler;
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup;
import me.proton.core.crypto.common.keystore.KeyStoreCrypto;

public final class TwoPassModeViewModel_Factory implements Factory<TwoPassModeViewModel> {
  private final Provider<AccountWorkflowHandler> accountWorkflowProvider;

  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  private final Provider<PostLoginAccountSetup> postLoginAccountSetupProvider;

  /**
   * Only stores the providers; none is called until get() runs.
   */
  public TwoPassModeViewModel_Factory(Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider) {
    this.accountWorkflowProvider = accountWorkflowProvider;
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
    this.postLoginAccountSetupProvider = postLoginAccountSetupProvider;
  }

  @Override
  public TwoPassModeViewModel get() {
    // Values are passed in constructor order: account workflow handler, keystore crypto, then
    // post-login account setup. A Provider that throws aborts the whole get().
    return newInstance(accountWorkflowProvider.get(), keyStoreCryptoProvider.get(), postLoginAccountSetupProvider.get());
  }

  public static TwoPassModeViewModel_Factory create(
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider) {
    return new TwoPassModeViewModel_Factory(accountWorkflowProvider, keyStoreCryptoProvider, postLoginAccountSetupProvider);
  }

  public static TwoPassModeViewModel newInstance(AccountWorkflowHandler accountWorkflow,
      KeyStoreCrypto keyStoreCrypto, PostLoginAccountSetup postLoginAccountSetup) {
    return new TwoPassModeViewModel(accountWorkflow, keyStoreCrypto, postLoginAccountSetup);
  }
}
