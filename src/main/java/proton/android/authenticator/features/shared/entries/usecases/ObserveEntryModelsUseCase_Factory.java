/*
 * Builds ObserveEntryModelsUseCase objects for Dagger from the same four dependency types
 * GetEntryModelUseCase uses: the authenticator mobile client, the issuer mapper, an
 * EncryptionContextProvider and a QueryBus. Each dependency is held as a provider and resolved
 * only inside get(), so creating the factory does no work. Each get() call produces a separate use
 * case built through newInstance.
 */
package proton.android.authenticator.features.shared.entries.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.commonrust.AuthenticatorIssuerMapperInterface;
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus;
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider;

public final class ObserveEntryModelsUseCase_Factory implements Factory<ObserveEntryModelsUseCase> {
  private final Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider;

  private final Provider<AuthenticatorIssuerMapperInterface> authenticatorIssuerMapperProvider;

  /**
   * Holds a provider whose value is the EncryptionContextProvider passed to the use case; the
   * field is named after that dependency, not after an encryption context.
   */
  private final Provider<EncryptionContextProvider> encryptionContextProvider;

  private final Provider<QueryBus> queryBusProvider;

  public ObserveEntryModelsUseCase_Factory(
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
  public ObserveEntryModelsUseCase get() {
    // All four providers are queried on every get() call, in constructor parameter order. If any
    // provider throws, construction stops before the use case exists.
    return newInstance(authenticatorClientProvider.get(), authenticatorIssuerMapperProvider.get(), encryptionContextProvider.get(), queryBusProvider.get());
  }

  public static ObserveEntryModelsUseCase_Factory create(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<AuthenticatorIssuerMapperInterface> authenticatorIssuerMapperProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<QueryBus> queryBusProvider) {
    return new ObserveEntryModelsUseCase_Factory(authenticatorClientProvider, authenticatorIssuerMapperProvider, encryptionContextProvider, queryBusProvider);
  }

  /**
   * Static, so callers that already hold concrete dependencies can build the use case without any
   * providers.
   */
  public static ObserveEntryModelsUseCase newInstance(
      AuthenticatorMobileClientInterface authenticatorClient,
      AuthenticatorIssuerMapperInterface authenticatorIssuerMapper,
      EncryptionContextProvider encryptionContextProvider, QueryBus queryBus) {
    return new ObserveEntryModelsUseCase(authenticatorClient, authenticatorIssuerMapper, encryptionContextProvider, queryBus);
  }
}
