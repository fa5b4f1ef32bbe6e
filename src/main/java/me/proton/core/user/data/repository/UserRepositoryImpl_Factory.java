/*
 * Assembles UserRepositoryImpl, which has the widest set of dependencies here: API access, an
 * Android Context, the Product, a server-proof validator, a coroutine-scope provider, and both the
 * local and remote user data sources. The factory keeps one Provider per dependency. get()
 * resolves all seven in constructor order and passes them to newInstance, which calls the
 * constructor.
 */
package me.proton.core.user.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.ValidateServerProof;
import me.proton.core.domain.entity.Product;
import me.proton.core.network.data.ApiProvider;
import me.proton.core.user.domain.repository.UserLocalDataSource;
import me.proton.core.user.domain.repository.UserRemoteDataSource;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<ApiProvider> apiProvider;

  /**
   * This is an Android Context, unlike the CryptoContext that the address repository factory also
   * stores in a field named contextProvider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Product> productProvider;

  private final Provider<ValidateServerProof> validateServerProofProvider;

  /**
   * This provider yields a CoroutineScopeProvider object, so get() on it returns that holder and
   * not a scope.
   */
  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  private final Provider<UserRemoteDataSource> userRemoteDataSourceProvider;

  public UserRepositoryImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<Context> contextProvider, Provider<Product> productProvider,
      Provider<ValidateServerProof> validateServerProofProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.productProvider = productProvider;
    this.validateServerProofProvider = validateServerProofProvider;
    this.scopeProvider = scopeProvider;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
    this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // The seven providers are resolved left to right, and an exception from any one stops
    // construction. Nothing is stored between calls, so each get() gives a new repository.
    return newInstance(apiProvider.get(), contextProvider.get(), productProvider.get(), validateServerProofProvider.get(), scopeProvider.get(), userLocalDataSourceProvider.get(), userRemoteDataSourceProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<ApiProvider> apiProvider,
      Provider<Context> contextProvider, Provider<Product> productProvider,
      Provider<ValidateServerProof> validateServerProofProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider) {
    return new UserRepositoryImpl_Factory(apiProvider, contextProvider, productProvider, validateServerProofProvider, scopeProvider, userLocalDataSourceProvider, userRemoteDataSourceProvider);
  }

  public static UserRepositoryImpl newInstance(ApiProvider apiProvider, Context context,
      Product product, ValidateServerProof validateServerProof,
      CoroutineScopeProvider scopeProvider, UserLocalDataSource userLocalDataSource,
      UserRemoteDataSource userRemoteDataSource) {
    // All seven parameter types differ, so a swapped argument fails to compile instead of silently
    // miswiring the repository.
    return new UserRepositoryImpl(apiProvider, context, product, validateServerProof, scopeProvider, userLocalDataSource, userRemoteDataSource);
  }
}
