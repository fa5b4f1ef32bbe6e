/*
 * Assembles UserAddressRepositoryImpl from six dependencies: an address database, a user
 * repository, a remote address data source, a key-secret source, a crypto context and a
 * coroutine-scope provider. Each is held as a Provider and resolved only when get() runs, so
 * building the factory creates none of them. get() resolves all six and forwards them to
 * newInstance, which callers can also use directly when they already hold the objects.
 */
package me.proton.core.user.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.user.data.UserAddressKeySecretProvider;
import me.proton.core.user.data.db.AddressDatabase;
import me.proton.core.user.domain.repository.UserAddressRemoteDataSource;
import me.proton.core.user.domain.repository.UserRepository;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class UserAddressRepositoryImpl_Factory implements Factory<UserAddressRepositoryImpl> {
  private final Provider<AddressDatabase> dbProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserAddressRemoteDataSource> userAddressRemoteDataSourceProvider;

  /**
   * Unlike the other fields, this name does not add Provider to the wrapped type's name: it holds
   * a Provider whose get() returns a UserAddressKeySecretProvider.
   */
  private final Provider<UserAddressKeySecretProvider> userAddressKeySecretProvider;

  /**
   * Here contextProvider supplies a CryptoContext, not an Android Context.
   */
  private final Provider<CryptoContext> contextProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public UserAddressRepositoryImpl_Factory(Provider<AddressDatabase> dbProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserAddressRemoteDataSource> userAddressRemoteDataSourceProvider,
      Provider<UserAddressKeySecretProvider> userAddressKeySecretProvider,
      Provider<CryptoContext> contextProvider, Provider<CoroutineScopeProvider> scopeProvider) {
    this.dbProvider = dbProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userAddressRemoteDataSourceProvider = userAddressRemoteDataSourceProvider;
    this.userAddressKeySecretProvider = userAddressKeySecretProvider;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public UserAddressRepositoryImpl get() {
    // Providers are resolved left to right in constructor order. If one provider's get() throws,
    // the later ones are not resolved and no repository is built.
    return newInstance(dbProvider.get(), userRepositoryProvider.get(), userAddressRemoteDataSourceProvider.get(), userAddressKeySecretProvider.get(), contextProvider.get(), scopeProvider.get());
  }

  public static UserAddressRepositoryImpl_Factory create(Provider<AddressDatabase> dbProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserAddressRemoteDataSource> userAddressRemoteDataSourceProvider,
      Provider<UserAddressKeySecretProvider> userAddressKeySecretProvider,
      Provider<CryptoContext> contextProvider, Provider<CoroutineScopeProvider> scopeProvider) {
    return new UserAddressRepositoryImpl_Factory(dbProvider, userRepositoryProvider, userAddressRemoteDataSourceProvider, userAddressKeySecretProvider, contextProvider, scopeProvider);
  }

  public static UserAddressRepositoryImpl newInstance(AddressDatabase db,
      UserRepository userRepository,
      UserAddressRemoteDataSource userAddressRemoteDataSource,
      UserAddressKeySecretProvider userAddressKeySecretProvider, CryptoContext context,
      CoroutineScopeProvider scopeProvider) {
    // Argument order must match the constructor's parameter list. Changing one side means changing
    // this method, create, this factory's constructor and get() together.
    return new UserAddressRepositoryImpl(db, userRepository, userAddressRemoteDataSource, userAddressKeySecretProvider, context, scopeProvider);
  }
}
