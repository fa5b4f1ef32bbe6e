/*
 * Dagger factory that assembles an EntryCreator from four collaborators: the authenticator mobile
 * client, an encryption context provider, a time provider and the entries repository. Each is held
 * as a Provider and resolved only inside get(). get() fetches all four in constructor order and
 * forwards them to newInstance. create() and the constructor do no resolution, so building the
 * factory never requests any of those dependencies.
 */
package proton.android.authenticator.business.entries.application.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.EntriesRepository;
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;
import proton.android.authenticator.shared.common.domain.providers.TimeProvider;
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider;

public final class EntryCreator_Factory implements Factory<EntryCreator> {
  private final Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider;

  /**
   * The name lacks a Provider suffix, but this is still a Provider that yields the
   * EncryptionContextProvider.
   */
  private final Provider<EncryptionContextProvider> encryptionContextProvider;

  /**
   * Likewise, this is a Provider that yields the TimeProvider, not the TimeProvider itself.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<EntriesRepository> repositoryProvider;

  public EntryCreator_Factory(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<TimeProvider> timeProvider, Provider<EntriesRepository> repositoryProvider) {
    this.authenticatorClientProvider = authenticatorClientProvider;
    this.encryptionContextProvider = encryptionContextProvider;
    this.timeProvider = timeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EntryCreator get() {
    return newInstance(authenticatorClientProvider.get(), encryptionContextProvider.get(), timeProvider.get(), repositoryProvider.get());
  }

  public static EntryCreator_Factory create(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<TimeProvider> timeProvider, Provider<EntriesRepository> repositoryProvider) {
    return new EntryCreator_Factory(authenticatorClientProvider, encryptionContextProvider, timeProvider, repositoryProvider);
  }

  /**
   * Argument order here must match the EntryCreator constructor: client, encryption context
   * provider, time provider, repository.
   */
  public static EntryCreator newInstance(
      AuthenticatorMobileClientInterface authenticatorClient,
      EncryptionContextProvider encryptionContextProvider, TimeProvider timeProvider,
      EntriesRepository repository) {
    return new EntryCreator(authenticatorClient, encryptionContextProvider, timeProvider, repository);
  }
}
