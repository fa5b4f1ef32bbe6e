/*
 * Builds EntryUpdater objects for Dagger from four dependencies: an authenticator client, an
 * encryption context provider, the entries repository and a time provider. Only the providers are
 * kept at construction; get() resolves all four in one call to newInstance, so each get() yields a
 * new updater built from whatever the providers currently return.
 */
package proton.android.authenticator.business.entries.application.update;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.EntriesRepository;
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;
import proton.android.authenticator.shared.common.domain.providers.TimeProvider;
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider;

public final class EntryUpdater_Factory implements Factory<EntryUpdater> {
  /**
   * The four provider fields follow the order of EntryUpdater's constructor parameters, which
   * get() relies on when passing values by position.
   */
  private final Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider;

  private final Provider<EncryptionContextProvider> encryptionContextProvider;

  private final Provider<EntriesRepository> repositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  public EntryUpdater_Factory(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<EntriesRepository> repositoryProvider, Provider<TimeProvider> timeProvider) {
    this.authenticatorClientProvider = authenticatorClientProvider;
    this.encryptionContextProvider = encryptionContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public EntryUpdater get() {
    // Arguments are evaluated left to right, so the client is resolved first and the time provider
    // last; an exception from an earlier provider stops the later ones from being read.
    return newInstance(authenticatorClientProvider.get(), encryptionContextProvider.get(), repositoryProvider.get(), timeProvider.get());
  }

  public static EntryUpdater_Factory create(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<EntriesRepository> repositoryProvider, Provider<TimeProvider> timeProvider) {
    return new EntryUpdater_Factory(authenticatorClientProvider, encryptionContextProvider, repositoryProvider, timeProvider);
  }

  public static EntryUpdater newInstance(AuthenticatorMobileClientInterface authenticatorClient,
      EncryptionContextProvider encryptionContextProvider, EntriesRepository repository,
      TimeProvider timeProvider) {
    // Positional call into EntryUpdater's constructor; adding or reordering its parameters needs
    // matching changes here, in get() and in both factory signatures.
    return new EntryUpdater(authenticatorClient, encryptionContextProvider, repository, timeProvider);
  }
}
