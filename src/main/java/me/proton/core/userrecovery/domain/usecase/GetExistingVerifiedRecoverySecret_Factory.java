/*
 * Supplies GetExistingVerifiedRecoverySecret, which needs a crypto context, the remote user data
 * source and the user repository. The three providers are stored at construction and resolved only
 * when get runs, so building this factory builds none of them. get and the static newInstance both
 * end in the same constructor call; create is the static counterpart of the constructor.
 */
package me.proton.core.userrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.user.domain.repository.UserRemoteDataSource;
import me.proton.core.user.domain.repository.UserRepository;

public final class GetExistingVerifiedRecoverySecret_Factory implements Factory<GetExistingVerifiedRecoverySecret> {
  /**
   * Each field is a provider, so every get call asks it again; sharing or not depends on the
   * dependency's own binding.
   */
  private final Provider<CryptoContext> cryptoContextProvider;

  private final Provider<UserRemoteDataSource> userRemoteDataSourceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetExistingVerifiedRecoverySecret_Factory(Provider<CryptoContext> cryptoContextProvider,
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.cryptoContextProvider = cryptoContextProvider;
    this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetExistingVerifiedRecoverySecret get() {
    // Argument order must follow the constructor: crypto context, then remote data source, then
    // repository; the two user types are distinct, so a swap would not compile.
    return newInstance(cryptoContextProvider.get(), userRemoteDataSourceProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static creator mirroring the constructor, letting the graph obtain the factory without calling
   * new.
   */
  public static GetExistingVerifiedRecoverySecret_Factory create(
      Provider<CryptoContext> cryptoContextProvider,
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetExistingVerifiedRecoverySecret_Factory(cryptoContextProvider, userRemoteDataSourceProvider, userRepositoryProvider);
  }

  /**
   * Bypasses the providers entirely; each argument goes straight to the constructor as given.
   */
  public static GetExistingVerifiedRecoverySecret newInstance(CryptoContext cryptoContext,
      UserRemoteDataSource userRemoteDataSource, UserRepository userRepository) {
    return new GetExistingVerifiedRecoverySecret(cryptoContext, userRemoteDataSource, userRepository);
  }
}
