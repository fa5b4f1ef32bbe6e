/*
 * Assembles EntriesSyncer for Dagger from six dependencies: the entries API, app dispatchers, an
 * authenticator client, an encryption context provider, the entries repository and a sync
 * operation checker. The constructor only stores the six providers. get() resolves all six on
 * every call and hands them to newInstance, so a failing binding surfaces there rather than when
 * the factory is built. create and newInstance expose the same two steps as static calls.
 */
package proton.android.authenticator.business.entries.application.syncall;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.EntriesApi;
import proton.android.authenticator.business.entries.domain.EntriesRepository;
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;
import proton.android.authenticator.commonrust.SyncOperationCheckerInterface;
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider;

public final class EntriesSyncer_Factory implements Factory<EntriesSyncer> {
  /**
   * The fields follow the order of EntriesSyncer's constructor parameters, which is also the order
   * get() reads them in.
   */
  private final Provider<EntriesApi> apiProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider;

  private final Provider<EncryptionContextProvider> encryptionContextProvider;

  private final Provider<EntriesRepository> repositoryProvider;

  private final Provider<SyncOperationCheckerInterface> syncOperationCheckerProvider;

  public EntriesSyncer_Factory(Provider<EntriesApi> apiProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<EntriesRepository> repositoryProvider,
      Provider<SyncOperationCheckerInterface> syncOperationCheckerProvider) {
    this.apiProvider = apiProvider;
    this.appDispatchersProvider = appDispatchersProvider;
    this.authenticatorClientProvider = authenticatorClientProvider;
    this.encryptionContextProvider = encryptionContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.syncOperationCheckerProvider = syncOperationCheckerProvider;
  }

  @Override
  public EntriesSyncer get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order; if
    // the API provider throws, the other five are never asked.
    return newInstance(apiProvider.get(), appDispatchersProvider.get(), authenticatorClientProvider.get(), encryptionContextProvider.get(), repositoryProvider.get(), syncOperationCheckerProvider.get());
  }

  public static EntriesSyncer_Factory create(Provider<EntriesApi> apiProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<EntriesRepository> repositoryProvider,
      Provider<SyncOperationCheckerInterface> syncOperationCheckerProvider) {
    return new EntriesSyncer_Factory(apiProvider, appDispatchersProvider, authenticatorClientProvider, encryptionContextProvider, repositoryProvider, syncOperationCheckerProvider);
  }

  public static EntriesSyncer newInstance(EntriesApi api, AppDispatchers appDispatchers,
      AuthenticatorMobileClientInterface authenticatorClient,
      EncryptionContextProvider encryptionContextProvider, EntriesRepository repository,
      SyncOperationCheckerInterface syncOperationChecker) {
    // Arguments map by position onto EntriesSyncer's constructor, so reordering that constructor's
    // parameters needs the same change here and in get().
    return new EntriesSyncer(api, appDispatchers, authenticatorClient, encryptionContextProvider, repository, syncOperationChecker);
  }
}
