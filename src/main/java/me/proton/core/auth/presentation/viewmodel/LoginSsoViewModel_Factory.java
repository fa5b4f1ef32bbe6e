/*
 * Creates LoginSsoViewModel instances for Dagger from five providers: the required account type,
 * the SSO auth-info lookup, SSO session creation, post-SSO account setup and the observability
 * manager. The constructor and create only capture the providers. Each get resolves all five in
 * that order and passes them to newInstance, which calls the view model constructor.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.entity.AccountType;
import me.proton.core.auth.domain.usecase.CreateLoginSsoSession;
import me.proton.core.auth.domain.usecase.GetAuthInfoSso;
import me.proton.core.auth.domain.usecase.PostLoginSsoAccountSetup;
import me.proton.core.observability.domain.ObservabilityManager;

public final class LoginSsoViewModel_Factory implements Factory<LoginSsoViewModel> {
  /**
   * AccountType comes through a provider like the use cases. Whichever binding supplies it when
   * get runs decides the requiredAccountType the new view model receives.
   */
  private final Provider<AccountType> requiredAccountTypeProvider;

  private final Provider<GetAuthInfoSso> getAuthInfoSsoProvider;

  private final Provider<CreateLoginSsoSession> createLoginSsoSessionProvider;

  private final Provider<PostLoginSsoAccountSetup> postLoginSsoAccountSetupProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  /**
   * Stores the providers without resolving or null-checking them. Problems only surface when get
   * calls them.
   */
  public LoginSsoViewModel_Factory(Provider<AccountType> requiredAccountTypeProvider,
      Provider<GetAuthInfoSso> getAuthInfoSsoProvider,
      Provider<CreateLoginSsoSession> createLoginSsoSessionProvider,
      Provider<PostLoginSsoAccountSetup> postLoginSsoAccountSetupProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.requiredAccountTypeProvider = requiredAccountTypeProvider;
    this.getAuthInfoSsoProvider = getAuthInfoSsoProvider;
    this.createLoginSsoSessionProvider = createLoginSsoSessionProvider;
    this.postLoginSsoAccountSetupProvider = postLoginSsoAccountSetupProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  /**
   * Resolves each provider exactly once per call. If one throws, the providers after it are not
   * called and no view model is built.
   */
  @Override
  public LoginSsoViewModel get() {
    return newInstance(requiredAccountTypeProvider.get(), getAuthInfoSsoProvider.get(), createLoginSsoSessionProvider.get(), postLoginSsoAccountSetupProvider.get(), observabilityManagerProvider.get());
  }

  public static LoginSsoViewModel_Factory create(
      Provider<AccountType> requiredAccountTypeProvider,
      Provider<GetAuthInfoSso> getAuthInfoSsoProvider,
      Provider<CreateLoginSsoSession> createLoginSsoSessionProvider,
      Provider<PostLoginSsoAccountSetup> postLoginSsoAccountSetupProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new LoginSsoViewModel_Factory(requiredAccountTypeProvider, getAuthInfoSsoProvider, createLoginSsoSessionProvider, postLoginSsoAccountSetupProvider, observabilityManagerProvider);
  }

  /**
   * Keeps the constructor's parameter order: account type first, then the three SSO use cases,
   * then observability.
   */
  public static LoginSsoViewModel newInstance(AccountType requiredAccountType,
      GetAuthInfoSso getAuthInfoSso, CreateLoginSsoSession createLoginSsoSession,
      PostLoginSsoAccountSetup postLoginSsoAccountSetup,
      ObservabilityManager observabilityManager) {
    return new LoginSsoViewModel(requiredAccountType, getAuthInfoSso, createLoginSsoSession, postLoginSsoAccountSetup, observabilityManager);
  }
}
