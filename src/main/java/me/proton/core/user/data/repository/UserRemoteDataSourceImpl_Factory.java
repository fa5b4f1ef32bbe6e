/*
 * Builds UserRemoteDataSourceImpl from an ApiProvider and a UserLocalDataSource held behind
 * providers. It has the same shape as the address remote data source factory: create stores the
 * two providers, get() resolves them, and newInstance calls the constructor.
 */
package me.proton.core.user.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;
import me.proton.core.user.domain.repository.UserLocalDataSource;

public final class UserRemoteDataSourceImpl_Factory implements Factory<UserRemoteDataSourceImpl> {
  private final Provider<ApiProvider> apiProvider;

  /**
   * The local data source is injected as the UserLocalDataSource interface, so the binding that
   * supplies that interface decides which implementation arrives here.
   */
  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  public UserRemoteDataSourceImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider) {
    this.apiProvider = apiProvider;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
  }

  @Override
  public UserRemoteDataSourceImpl get() {
    return newInstance(apiProvider.get(), userLocalDataSourceProvider.get());
  }

  public static UserRemoteDataSourceImpl_Factory create(Provider<ApiProvider> apiProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider) {
    return new UserRemoteDataSourceImpl_Factory(apiProvider, userLocalDataSourceProvider);
  }

  public static UserRemoteDataSourceImpl newInstance(ApiProvider apiProvider,
      UserLocalDataSource userLocalDataSource) {
    return new UserRemoteDataSourceImpl(apiProvider, userLocalDataSource);
  }
}
