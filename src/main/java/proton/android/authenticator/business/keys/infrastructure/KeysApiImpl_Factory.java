/*
 * Builds KeysApiImpl objects from five injected providers. The factory keeps only the providers,
 * and each get call resolves all five at that moment and passes them to the constructor, so every
 * call makes a new KeysApiImpl. The static create and newInstance helpers reach the same result,
 * one starting from providers and the other from values already resolved.
 */
package proton.android.authenticator.business.keys.infrastructure;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.network.data.ApiProvider;
import me.proton.core.user.domain.repository.UserRepository;

import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider;

public final class KeysApiImpl_Factory implements Factory<KeysApiImpl> {
  /**
   * The providers are held unresolved, so nothing is looked up until get runs.
   */
  private final Provider<ApiProvider> apiProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<CryptoContext> cryptoContextProvider;

  private final Provider<EncryptionContextProvider> encryptionContextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public KeysApiImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<CryptoContext> cryptoContextProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.appDispatchersProvider = appDispatchersProvider;
    this.cryptoContextProvider = cryptoContextProvider;
    this.encryptionContextProvider = encryptionContextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public KeysApiImpl get() {
    // The providers are resolved left to right in the constructor's parameter order, and an
    // exception from any of them stops construction and reaches the caller.
    return newInstance(apiProvider.get(), appDispatchersProvider.get(), cryptoContextProvider.get(), encryptionContextProvider.get(), userRepositoryProvider.get());
  }

  public static KeysApiImpl_Factory create(Provider<ApiProvider> apiProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<CryptoContext> cryptoContextProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Only wraps the providers and resolves nothing here.
    return new KeysApiImpl_Factory(apiProvider, appDispatchersProvider, cryptoContextProvider, encryptionContextProvider, userRepositoryProvider);
  }

  public static KeysApiImpl newInstance(ApiProvider apiProvider, AppDispatchers appDispatchers,
      CryptoContext cryptoContext, EncryptionContextProvider encryptionContextProvider,
      UserRepository userRepository) {
    // Arguments are passed by position, so their order must stay in step with the KeysApiImpl
    // constructor.
    return new KeysApiImpl(apiProvider, appDispatchers, cryptoContext, encryptionContextProvider, userRepository);
  }
}
