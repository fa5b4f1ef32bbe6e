/*
 * Builds KeyCreator for Dagger from five dependencies: the keys API, the app dispatchers, the
 * crypto context, the keys repository and the user repository. The constructor and create both
 * store one provider per dependency. get resolves each provider and forwards the values to
 * newInstance, which calls the KeyCreator constructor with them in that same sequence.
 */
package proton.android.authenticator.business.keys.application.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.user.domain.repository.UserRepository;

import proton.android.authenticator.business.keys.domain.KeysApi;
import proton.android.authenticator.business.keys.domain.KeysRepository;
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;

public final class KeyCreator_Factory implements Factory<KeyCreator> {
  private final Provider<KeysApi> apiProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<CryptoContext> cryptoContextProvider;

  private final Provider<KeysRepository> repositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public KeyCreator_Factory(Provider<KeysApi> apiProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<CryptoContext> cryptoContextProvider,
      Provider<KeysRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.appDispatchersProvider = appDispatchersProvider;
    this.cryptoContextProvider = cryptoContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public KeyCreator get() {
    // Every provider is invoked on each call, left to right as the arguments are evaluated. An
    // exception from an earlier provider therefore stops the later ones from being resolved.
    return newInstance(apiProvider.get(), appDispatchersProvider.get(), cryptoContextProvider.get(), repositoryProvider.get(), userRepositoryProvider.get());
  }

  public static KeyCreator_Factory create(Provider<KeysApi> apiProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<CryptoContext> cryptoContextProvider,
      Provider<KeysRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new KeyCreator_Factory(apiProvider, appDispatchersProvider, cryptoContextProvider, repositoryProvider, userRepositoryProvider);
  }

  public static KeyCreator newInstance(KeysApi api, AppDispatchers appDispatchers,
      CryptoContext cryptoContext, KeysRepository repository, UserRepository userRepository) {
    return new KeyCreator(api, appDispatchers, cryptoContext, repository, userRepository);
  }
}
