/*
 * Builds AuthRepositoryImpl objects from an ApiProvider, an Android Context, the Product value and
 * the ValidateServerProof use case. These four providers are stored at construction, and each
 * get() reads every one of them, in that order, to build a new repository. The Product the
 * repository receives is whatever its provider returns at the moment get() is called.
 */
package me.proton.core.auth.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.ValidateServerProof;
import me.proton.core.domain.entity.Product;
import me.proton.core.network.data.ApiProvider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  /**
   * This field is named providerProvider because it provides the ApiProvider.
   */
  private final Provider<ApiProvider> providerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Product> productProvider;

  private final Provider<ValidateServerProof> validateServerProofProvider;

  public AuthRepositoryImpl_Factory(Provider<ApiProvider> providerProvider,
      Provider<Context> contextProvider, Provider<Product> productProvider,
      Provider<ValidateServerProof> validateServerProofProvider) {
    this.providerProvider = providerProvider;
    this.contextProvider = contextProvider;
    this.productProvider = productProvider;
    this.validateServerProofProvider = validateServerProofProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // A new repository is built on every call; the factory does not reuse one.
    return newInstance(providerProvider.get(), contextProvider.get(), productProvider.get(), validateServerProofProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<ApiProvider> providerProvider,
      Provider<Context> contextProvider, Provider<Product> productProvider,
      Provider<ValidateServerProof> validateServerProofProvider) {
    return new AuthRepositoryImpl_Factory(providerProvider, contextProvider, productProvider, validateServerProofProvider);
  }

  /**
   * Static entry point that takes ready values and returns a new repository.
   */
  public static AuthRepositoryImpl newInstance(ApiProvider provider, Context context,
      Product product, ValidateServerProof validateServerProof) {
    return new AuthRepositoryImpl(provider, context, product, validateServerProof);
  }
}
