/*
 * Produces LoginViewModel instances for Dagger from nine providers: the required account type, a
 * SavedStateHandle, the account workflow handler, login session creation, key store crypto,
 * post-login account setup, the SSO flag, observability and telemetry. The constructor and create
 * only store the providers. On each get, every provider is called once, and the results go through
 * newInstance to the view model constructor. The order of the values must match that constructor
 * exactly.
 */
package me.proton.core.auth.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.entity.AccountType;
import me.proton.core.accountmanager.domain.AccountWorkflowHandler;
import me.proton.core.auth.domain.feature.IsSsoEnabled;
import me.proton.core.auth.domain.usecase.CreateLoginSession;
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup;
import me.proton.core.crypto.common.keystore.KeyStoreCrypto;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.telemetry.domain.TelemetryManager;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Resolved anew on each get call, so the account type a view model receives is whatever the
   * binding yields at that moment.
   */
  private final Provider<AccountType> requiredAccountTypeProvider;

  /**
   * The handle is fetched when get runs, not when the factory is built. Each new view model gets
   * the handle the provider returns at that call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Holds the AccountWorkflowHandler provider; its value becomes the constructor's accountWorkflow
   * argument.
   */
  private final Provider<AccountWorkflowHandler> accountWorkflowProvider;

  private final Provider<CreateLoginSession> createLoginSessionProvider;

  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  private final Provider<PostLoginAccountSetup> postLoginAccountSetupProvider;

  private final Provider<IsSsoEnabled> isSsoEnabledProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<TelemetryManager> telemetryManagerProvider;

  /**
   * Captures all nine providers without calling any of them, so building the factory triggers no
   * dependency creation.
   */
  public LoginViewModel_Factory(Provider<AccountType> requiredAccountTypeProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<CreateLoginSession> createLoginSessionProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<IsSsoEnabled> isSsoEnabledProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    this.requiredAccountTypeProvider = requiredAccountTypeProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountWorkflowProvider = accountWorkflowProvider;
    this.createLoginSessionProvider = createLoginSessionProvider;
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
    this.postLoginAccountSetupProvider = postLoginAccountSetupProvider;
    this.isSsoEnabledProvider = isSsoEnabledProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.telemetryManagerProvider = telemetryManagerProvider;
  }

  /**
   * Java evaluates these arguments left to right: requiredAccountType is resolved first and
   * telemetry ninth. If, say, the fifth provider (key store crypto) throws, the last four are
   * never called and no view model is created.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(requiredAccountTypeProvider.get(), savedStateHandleProvider.get(), accountWorkflowProvider.get(), createLoginSessionProvider.get(), keyStoreCryptoProvider.get(), postLoginAccountSetupProvider.get(), isSsoEnabledProvider.get(), observabilityManagerProvider.get(), telemetryManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor. Every call yields a separate factory with no shared
   * cache.
   */
  public static LoginViewModel_Factory create(Provider<AccountType> requiredAccountTypeProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<CreateLoginSession> createLoginSessionProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<PostLoginAccountSetup> postLoginAccountSetupProvider,
      Provider<IsSsoEnabled> isSsoEnabledProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    return new LoginViewModel_Factory(requiredAccountTypeProvider, savedStateHandleProvider, accountWorkflowProvider, createLoginSessionProvider, keyStoreCryptoProvider, postLoginAccountSetupProvider, isSsoEnabledProvider, observabilityManagerProvider, telemetryManagerProvider);
  }

  /**
   * Calls the nine-argument constructor directly. Callers that already have the dependencies can
   * use it without providers.
   */
  public static LoginViewModel newInstance(AccountType requiredAccountType,
      SavedStateHandle savedStateHandle, AccountWorkflowHandler accountWorkflow,
      CreateLoginSession createLoginSession, KeyStoreCrypto keyStoreCrypto,
      PostLoginAccountSetup postLoginAccountSetup, IsSsoEnabled isSsoEnabled,
      ObservabilityManager observabilityManager, TelemetryManager telemetryManager) {
    return new LoginViewModel(requiredAccountType, savedStateHandle, accountWorkflow, createLoginSession, keyStoreCrypto, postLoginAccountSetup, isSsoEnabled, observabilityManager, telemetryManager);
  }
}
