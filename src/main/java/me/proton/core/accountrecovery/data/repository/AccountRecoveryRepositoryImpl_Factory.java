/*
 * Produces AccountRecoveryRepositoryImpl for Dagger from an ApiProvider and a ValidateServerProof
 * use case. get() pulls one value from each stored provider and passes them through newInstance to
 * the constructor, and create() wraps the providers in a new factory. No state is kept besides the
 * two final provider fields.
 */
package me.proton.core.accountrecovery.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.ValidateServerProof;
import me.proton.core.network.data.ApiProvider;

public final class AccountRecoveryRepositoryImpl_Factory implements Factory<AccountRecoveryRepositoryImpl> {
  private final Provider<ApiProvider> apiProvider;

  private final Provider<ValidateServerProof> validateServerProofProvider;

  public AccountRecoveryRepositoryImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<ValidateServerProof> validateServerProofProvider) {
    this.apiProvider = apiProvider;
    this.validateServerProofProvider = validateServerProofProvider;
  }

  @Override
  public AccountRecoveryRepositoryImpl get() {
    // Each call yields a new repository. Whether the ApiProvider and ValidateServerProof it
    // receives are shared is decided by the providers, not here.
    return newInstance(apiProvider.get(), validateServerProofProvider.get());
  }

  public static AccountRecoveryRepositoryImpl_Factory create(Provider<ApiProvider> apiProvider,
      Provider<ValidateServerProof> validateServerProofProvider) {
    return new AccountRecoveryRepositoryImpl_Factory(apiProvider, validateServerProofProvider);
  }

  public static AccountRecoveryRepositoryImpl newInstance(ApiProvider apiProvider,
      ValidateServerProof validateServerProof) {
    return new AccountRecoveryRepositoryImpl(apiProvider, validateServerProof);
  }
}
