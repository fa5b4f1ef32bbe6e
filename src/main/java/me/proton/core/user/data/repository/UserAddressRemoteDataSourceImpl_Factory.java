/*
 * Builds UserAddressRemoteDataSourceImpl objects from two providers, one of an ApiProvider and one
 * of a UserLocalDataSource. The static create only wraps the providers in a factory. get()
 * resolves both in turn and passes the results to newInstance, which calls the constructor
 * directly.
 */
package me.proton.core.user.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;
import me.proton.core.user.domain.repository.UserLocalDataSource;

public final class UserAddressRemoteDataSourceImpl_Factory implements Factory<UserAddressRemoteDataSourceImpl> {
  private final Provider<ApiProvider> apiProvider;

  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  public UserAddressRemoteDataSourceImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider) {
    this.apiProvider = apiProvider;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
  }

  @Override
  public UserAddressRemoteDataSourceImpl get() {
    // Both providers are resolved on every call and nothing is cached here, so two get() calls
    // give two separate data source objects.
    return newInstance(apiProvider.get(), userLocalDataSourceProvider.get());
  }

  public static UserAddressRemoteDataSourceImpl_Factory create(Provider<ApiProvider> apiProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider) {
    return new UserAddressRemoteDataSourceImpl_Factory(apiProvider, userLocalDataSourceProvider);
  }

  public static UserAddressRemoteDataSourceImpl newInstance(ApiProvider apiProvider,
      UserLocalDataSource userLocalDataSource) {
    return new UserAddressRemoteDataSourceImpl(apiProvider, userLocalDataSource);
  }
}
