/*
 * Builds DomainRepositoryImpl objects for dependency injection from a provider of ApiProvider.
 * get() resolves that provider and passes the ApiProvider to newInstance, which calls the
 * constructor, so each get() yields a fresh repository.
 */
package me.proton.core.user.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;

public final class DomainRepositoryImpl_Factory implements Factory<DomainRepositoryImpl> {
  private final Provider<ApiProvider> apiProvider;

  public DomainRepositoryImpl_Factory(Provider<ApiProvider> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DomainRepositoryImpl get() {
    // The field is a Provider wrapping an ApiProvider, so this get() unwraps it to the ApiProvider
    // the constructor takes.
    return newInstance(apiProvider.get());
  }

  public static DomainRepositoryImpl_Factory create(Provider<ApiProvider> apiProvider) {
    return new DomainRepositoryImpl_Factory(apiProvider);
  }

  public static DomainRepositoryImpl newInstance(ApiProvider apiProvider) {
    return new DomainRepositoryImpl(apiProvider);
  }
}
