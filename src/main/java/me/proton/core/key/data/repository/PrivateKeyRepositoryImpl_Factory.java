/*
 * Creates a PrivateKeyRepositoryImpl from an ApiProvider and a ValidateServerProof use case, both
 * held as Providers. get resolves the two Providers and delegates to newInstance, the one place
 * the constructor is called; create is the static entry point that wraps the two Providers.
 */
package me.proton.core.key.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.ValidateServerProof;
import me.proton.core.network.data.ApiProvider;

@SuppressWarnings("unchecked")
public final class PrivateKeyRepositoryImpl_Factory implements Factory<PrivateKeyRepositoryImpl> {
  private final Provider<ApiProvider> providerProvider;

  private final Provider<ValidateServerProof> validateServerProofProvider;

  public PrivateKeyRepositoryImpl_Factory(Provider<ApiProvider> providerProvider,
      Provider<ValidateServerProof> validateServerProofProvider) {
    this.providerProvider = providerProvider;
    this.validateServerProofProvider = validateServerProofProvider;
  }

  /**
   * Arguments reach the constructor in field order, API provider first and proof validator second,
   * and both are fetched again on each call.
   */
  @Override
  public PrivateKeyRepositoryImpl get() {
    return newInstance(providerProvider.get(), validateServerProofProvider.get());
  }

  public static PrivateKeyRepositoryImpl_Factory create(Provider<ApiProvider> providerProvider,
      Provider<ValidateServerProof> validateServerProofProvider) {
    return new PrivateKeyRepositoryImpl_Factory(providerProvider, validateServerProofProvider);
  }

  public static PrivateKeyRepositoryImpl newInstance(ApiProvider provider,
      ValidateServerProof validateServerProof) {
    return new PrivateKeyRepositoryImpl(provider, validateServerProof);
  }
}
