/*
 * Creates PullEdmSessionFork use cases for Dagger from an auth repository and a passphrase-payload
 * decryptor, both resolved through providers only when a use case is needed. create builds the
 * factory, and newInstance builds the use case from ready values.
 */
package me.proton.core.devicemigration.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthRepository;
import me.proton.core.auth.domain.usecase.fork.DecryptPassphrasePayload;

public final class PullEdmSessionFork_Factory implements Factory<PullEdmSessionFork> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<DecryptPassphrasePayload> decryptPassphrasePayloadProvider;

  public PullEdmSessionFork_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<DecryptPassphrasePayload> decryptPassphrasePayloadProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.decryptPassphrasePayloadProvider = decryptPassphrasePayloadProvider;
  }

  @Override
  public PullEdmSessionFork get() {
    // Each call asks both providers anew and constructs a new PullEdmSessionFork, with the
    // repository first and the decryptor second, as the constructor expects.
    return newInstance(authRepositoryProvider.get(), decryptPassphrasePayloadProvider.get());
  }

  public static PullEdmSessionFork_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<DecryptPassphrasePayload> decryptPassphrasePayloadProvider) {
    return new PullEdmSessionFork_Factory(authRepositoryProvider, decryptPassphrasePayloadProvider);
  }

  /**
   * Lets code that already holds both dependencies skip the providers entirely.
   */
  public static PullEdmSessionFork newInstance(AuthRepository authRepository,
      DecryptPassphrasePayload decryptPassphrasePayload) {
    return new PullEdmSessionFork(authRepository, decryptPassphrasePayload);
  }
}
