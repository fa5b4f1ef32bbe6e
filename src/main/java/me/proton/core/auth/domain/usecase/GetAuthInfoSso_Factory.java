/*
 * Creates GetAuthInfoSso objects for Dagger from a single AuthRepository provider. It is kept
 * unresolved until get, which reads it once and passes the repository to newInstance.
 */
package me.proton.core.auth.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthRepository;

public final class GetAuthInfoSso_Factory implements Factory<GetAuthInfoSso> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GetAuthInfoSso_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetAuthInfoSso get() {
    // Each call produces a separate GetAuthInfoSso, even if the provider keeps returning one
    // repository.
    return newInstance(authRepositoryProvider.get());
  }

  public static GetAuthInfoSso_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new GetAuthInfoSso_Factory(authRepositoryProvider);
  }

  public static GetAuthInfoSso newInstance(AuthRepository authRepository) {
    return new GetAuthInfoSso(authRepository);
  }
}
