/*
 * Creates UserSettingsRemoteDataSourceImpl from an ApiProvider and a UserRepository by a direct
 * constructor call. create() builds the factory around two providers. newInstance() lets callers
 * build the data source from values that are already resolved, without going through providers.
 */
package me.proton.core.usersettings.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;
import me.proton.core.user.domain.repository.UserRepository;

public final class UserSettingsRemoteDataSourceImpl_Factory implements Factory<UserSettingsRemoteDataSourceImpl> {
  private final Provider<ApiProvider> apiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserSettingsRemoteDataSourceImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserSettingsRemoteDataSourceImpl get() {
    // Every get() resolves both providers again and builds a new UserSettingsRemoteDataSourceImpl,
    // because newInstance always uses new and this class holds no instance.
    return newInstance(apiProvider.get(), userRepositoryProvider.get());
  }

  public static UserSettingsRemoteDataSourceImpl_Factory create(
      Provider<ApiProvider> apiProvider, Provider<UserRepository> userRepositoryProvider) {
    return new UserSettingsRemoteDataSourceImpl_Factory(apiProvider, userRepositoryProvider);
  }

  public static UserSettingsRemoteDataSourceImpl newInstance(ApiProvider apiProvider,
      UserRepository userRepository) {
    return new UserSettingsRemoteDataSourceImpl(apiProvider, userRepository);
  }
}
