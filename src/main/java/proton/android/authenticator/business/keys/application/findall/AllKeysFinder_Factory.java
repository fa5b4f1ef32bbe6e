/*
 * Supplies AllKeysFinder to Dagger and gives it both the keys API and the keys repository. create
 * and the constructor keep the two providers. get resolves them, API first, before newInstance
 * calls the finder constructor.
 */
package proton.android.authenticator.business.keys.application.findall;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.keys.domain.KeysApi;
import proton.android.authenticator.business.keys.domain.KeysRepository;

public final class AllKeysFinder_Factory implements Factory<AllKeysFinder> {
  private final Provider<KeysApi> apiProvider;

  private final Provider<KeysRepository> repositoryProvider;

  public AllKeysFinder_Factory(Provider<KeysApi> apiProvider,
      Provider<KeysRepository> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AllKeysFinder get() {
    // Both dependencies are resolved on each call, so each finder gets whatever the two providers
    // currently return.
    return newInstance(apiProvider.get(), repositoryProvider.get());
  }

  public static AllKeysFinder_Factory create(Provider<KeysApi> apiProvider,
      Provider<KeysRepository> repositoryProvider) {
    return new AllKeysFinder_Factory(apiProvider, repositoryProvider);
  }

  public static AllKeysFinder newInstance(KeysApi api, KeysRepository repository) {
    return new AllKeysFinder(api, repository);
  }
}
