/*
 * Creates GetAuthInfoSrp objects for Dagger from a single AuthRepository provider. The provider is
 * stored at construction and resolved once in each get call before newInstance builds the use
 * case.
 */
package me.proton.core.auth.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthRepository;

public final class GetAuthInfoSrp_Factory implements Factory<GetAuthInfoSrp> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GetAuthInfoSrp_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetAuthInfoSrp get() {
    // A new GetAuthInfoSrp results from each call, whatever repository instance the provider
    // returns.
    return newInstance(authRepositoryProvider.get());
  }

  public static GetAuthInfoSrp_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new GetAuthInfoSrp_Factory(authRepositoryProvider);
  }

  public static GetAuthInfoSrp newInstance(AuthRepository authRepository) {
    return new GetAuthInfoSrp(authRepository);
  }
}
