/*
 * Creates GetAuthInfoAuto objects for Dagger from a single AuthRepository provider. The
 * constructor stores it, and get resolves it once per call before handing it to newInstance.
 */
package me.proton.core.auth.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthRepository;

public final class GetAuthInfoAuto_Factory implements Factory<GetAuthInfoAuto> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GetAuthInfoAuto_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetAuthInfoAuto get() {
    // Every call builds a new GetAuthInfoAuto, even when the provider hands back the same
    // repository.
    return newInstance(authRepositoryProvider.get());
  }

  public static GetAuthInfoAuto_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new GetAuthInfoAuto_Factory(authRepositoryProvider);
  }

  public static GetAuthInfoAuto newInstance(AuthRepository authRepository) {
    return new GetAuthInfoAuto(authRepository);
  }
}
