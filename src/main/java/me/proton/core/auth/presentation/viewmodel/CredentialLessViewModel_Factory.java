/*
 * Supplies CredentialLessViewModel objects to Dagger from two providers, one for the
 * CreateLoginLessSession use case and one for PostLoginLessAccountSetup. The constructor and
 * create only store them. Each get resolves both providers and passes the results to newInstance,
 * which calls the two-argument view model constructor.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.CreateLoginLessSession;
import me.proton.core.auth.domain.usecase.PostLoginLessAccountSetup;

public final class CredentialLessViewModel_Factory implements Factory<CredentialLessViewModel> {
  /**
   * Set once by the constructor and read only in get, so the use case is fetched each time a view
   * model is made.
   */
  private final Provider<CreateLoginLessSession> createLoginSessionProvider;

  private final Provider<PostLoginLessAccountSetup> postLoginAccountSetupProvider;

  public CredentialLessViewModel_Factory(
      Provider<CreateLoginLessSession> createLoginSessionProvider,
      Provider<PostLoginLessAccountSetup> postLoginAccountSetupProvider) {
    this.createLoginSessionProvider = createLoginSessionProvider;
    this.postLoginAccountSetupProvider = postLoginAccountSetupProvider;
  }

  /**
   * Resolves session creation before account setup, matching the constructor's order, and returns
   * a new view model on every call.
   */
  @Override
  public CredentialLessViewModel get() {
    return newInstance(createLoginSessionProvider.get(), postLoginAccountSetupProvider.get());
  }

  public static CredentialLessViewModel_Factory create(
      Provider<CreateLoginLessSession> createLoginSessionProvider,
      Provider<PostLoginLessAccountSetup> postLoginAccountSetupProvider) {
    return new CredentialLessViewModel_Factory(createLoginSessionProvider, postLoginAccountSetupProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, with no providers
   * involved.
   */
  public static CredentialLessViewModel newInstance(CreateLoginLessSession createLoginSession,
      PostLoginLessAccountSetup postLoginAccountSetup) {
    return new CredentialLessViewModel(createLoginSession, postLoginAccountSetup);
  }
}
