/*
 * Builds EntriesApiImpl instances for Dagger from three providers: the API provider, the app
 * dispatchers and the crypto interface. A factory is made once through create or the constructor,
 * which stores the providers. Each get call then resolves them and passes the results to
 * newInstance, which calls the EntriesApiImpl constructor.
 */
package proton.android.authenticator.business.entries.infrastructure;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;

import proton.android.authenticator.commonrust.AuthenticatorCryptoInterface;
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;

public final class EntriesApiImpl_Factory implements Factory<EntriesApiImpl> {
  private final Provider<ApiProvider> apiProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<AuthenticatorCryptoInterface> authenticatorCryptoProvider;

  public EntriesApiImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<AuthenticatorCryptoInterface> authenticatorCryptoProvider) {
    this.apiProvider = apiProvider;
    this.appDispatchersProvider = appDispatchersProvider;
    this.authenticatorCryptoProvider = authenticatorCryptoProvider;
  }

  @Override
  public EntriesApiImpl get() {
    // Each provider is queried on every call, so two EntriesApiImpl objects share a dependency
    // only if its provider returns the same object both times.
    return newInstance(apiProvider.get(), appDispatchersProvider.get(), authenticatorCryptoProvider.get());
  }

  public static EntriesApiImpl_Factory create(Provider<ApiProvider> apiProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<AuthenticatorCryptoInterface> authenticatorCryptoProvider) {
    return new EntriesApiImpl_Factory(apiProvider, appDispatchersProvider, authenticatorCryptoProvider);
  }

  /**
   * Lets a caller build the API implementation directly when it already holds the three
   * dependencies, without going through providers.
   */
  public static EntriesApiImpl newInstance(ApiProvider apiProvider,
      AppDispatchers appDispatchers, AuthenticatorCryptoInterface authenticatorCrypto) {
    return new EntriesApiImpl(apiProvider, appDispatchers, authenticatorCrypto);
  }
}
