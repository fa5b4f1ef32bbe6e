/*
 * Assembles a PublicAddressRepositoryImpl from a database, an ApiProvider, a
 * CoroutineScopeProvider and an optional PublicAddressVerifier, each obtained through a Provider.
 * get resolves the four Providers in declaration order and passes them to newInstance, the only
 * place the constructor is invoked, while create builds the factory from the same four Providers.
 */
package me.proton.core.key.data.repository;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.key.data.db.PublicAddressDatabase;
import me.proton.core.key.domain.repository.PublicAddressVerifier;
import me.proton.core.network.data.ApiProvider;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

@SuppressWarnings("unchecked")
public final class PublicAddressRepositoryImpl_Factory implements Factory<PublicAddressRepositoryImpl> {
  private final Provider<PublicAddressDatabase> dbProvider;

  private final Provider<ApiProvider> providerProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  /**
   * The verifier is wrapped in java.util.Optional, so an empty Optional can stand for no verifier
   * and still lets the repository be built.
   */
  private final Provider<Optional<PublicAddressVerifier>> publicAddressVerifierProvider;

  public PublicAddressRepositoryImpl_Factory(Provider<PublicAddressDatabase> dbProvider,
      Provider<ApiProvider> providerProvider, Provider<CoroutineScopeProvider> scopeProvider,
      Provider<Optional<PublicAddressVerifier>> publicAddressVerifierProvider) {
    this.dbProvider = dbProvider;
    this.providerProvider = providerProvider;
    this.scopeProvider = scopeProvider;
    this.publicAddressVerifierProvider = publicAddressVerifierProvider;
  }

  /**
   * The Optional is forwarded as is, without being unwrapped, so any check for a present verifier
   * is left to the repository.
   */
  @Override
  public PublicAddressRepositoryImpl get() {
    return newInstance(dbProvider.get(), providerProvider.get(), scopeProvider.get(), publicAddressVerifierProvider.get());
  }

  public static PublicAddressRepositoryImpl_Factory create(
      Provider<PublicAddressDatabase> dbProvider, Provider<ApiProvider> providerProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<Optional<PublicAddressVerifier>> publicAddressVerifierProvider) {
    return new PublicAddressRepositoryImpl_Factory(dbProvider, providerProvider, scopeProvider, publicAddressVerifierProvider);
  }

  public static PublicAddressRepositoryImpl newInstance(PublicAddressDatabase db,
      ApiProvider provider, CoroutineScopeProvider scopeProvider,
      Optional<PublicAddressVerifier> publicAddressVerifier) {
    return new PublicAddressRepositoryImpl(db, provider, scopeProvider, publicAddressVerifier);
  }
}
