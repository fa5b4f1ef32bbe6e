/*
 * Assembles GetEntryModelUseCase objects from four dependencies: an authenticator mobile client,
 * an issuer mapper, an EncryptionContextProvider and a QueryBus. The constructor and create only
 * store the four providers, and nothing is resolved until get() runs. get() asks each provider for
 * its value and forwards the results to newInstance, which calls the use case constructor, so each
 * get() call builds a new use case.
 */
package proton.android.authenticator.features.shared.entries.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.commonrust.AuthenticatorIssuerMapperInterface;
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus;
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider;

public final class GetEntryModelUseCase_Factory implements Factory<GetEntryModelUseCase> {
  private final Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider;

  private final Provider<AuthenticatorIssuerMapperInterface> authenticatorIssuerMapperProvider;

  /**
   * This field is a provider of an EncryptionContextProvider, so calling get() on it yields the
   * EncryptionContextProvider object, not an encryption context.
   */
  private final Provider<EncryptionContextProvider> encryptionContextProvider;

  private final Provider<QueryBus> queryBusProvider;

  public GetEntryModelUseCase_Factory(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<AuthenticatorIssuerMapperInterface> authenticatorIssuerMapperProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<QueryBus> queryBusProvider) {
    this.authenticatorClientProvider = authenticatorClientProvider;
    this.authenticatorIssuerMapperProvider = authenticatorIssuerMapperProvider;
    this.encryptionContextProvider = encryptionContextProvider;
    this.queryBusProvider = queryBusProvider;
  }

  @Override
  public GetEntryModelUseCase get() {
    // Providers are resolved left to right in the same order as the constructor parameters. The
    // four types differ, so a swapped argument fails to compile rather than wiring the wrong
    // dependency.
    return newInstance(authenticatorClientProvider.get(), authenticatorIssuerMapperProvider.get(), encryptionContextProvider.get(), queryBusProvider.get());
  }

  public static GetEntryModelUseCase_Factory create(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<AuthenticatorIssuerMapperInterface> authenticatorIssuerMapperProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<QueryBus> queryBusProvider) {
    return new GetEntryModelUseCase_Factory(authenticatorClientProvider, authenticatorIssuerMapperProvider, encryptionContextProvider, queryBusProvider);
  }

  public static GetEntryModelUseCase newInstance(
      AuthenticatorMobileClientInterface authenticatorClient,
      AuthenticatorIssuerMapperInterface authenticatorIssuerMapper,
      EncryptionContextProvider encryptionContextProvider, QueryBus queryBus) {
    return new GetEntryModelUseCase(authenticatorClient, authenticatorIssuerMapper, encryptionContextProvider, queryBus);
  }
}
