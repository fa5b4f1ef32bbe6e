/*
 * Produces PushEdmSessionFork use cases for Dagger, wiring in a ForkSession and a source of
 * encrypted passphrase payloads through providers. get() resolves both and delegates to
 * newInstance, the only place in this class that calls the use case's constructor.
 */
package me.proton.core.devicemigration.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.ForkSession;
import me.proton.core.auth.domain.usecase.fork.GetEncryptedPassphrasePayload;

public final class PushEdmSessionFork_Factory implements Factory<PushEdmSessionFork> {
  private final Provider<ForkSession> forkSessionProvider;

  private final Provider<GetEncryptedPassphrasePayload> getEncryptedPassphrasePayloadProvider;

  public PushEdmSessionFork_Factory(Provider<ForkSession> forkSessionProvider,
      Provider<GetEncryptedPassphrasePayload> getEncryptedPassphrasePayloadProvider) {
    this.forkSessionProvider = forkSessionProvider;
    this.getEncryptedPassphrasePayloadProvider = getEncryptedPassphrasePayloadProvider;
  }

  @Override
  public PushEdmSessionFork get() {
    // Provider lookups happen here and not in the constructor, so whether separate use cases share
    // dependency instances depends on how those providers are scoped.
    return newInstance(forkSessionProvider.get(), getEncryptedPassphrasePayloadProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static PushEdmSessionFork_Factory create(Provider<ForkSession> forkSessionProvider,
      Provider<GetEncryptedPassphrasePayload> getEncryptedPassphrasePayloadProvider) {
    return new PushEdmSessionFork_Factory(forkSessionProvider, getEncryptedPassphrasePayloadProvider);
  }

  public static PushEdmSessionFork newInstance(ForkSession forkSession,
      GetEncryptedPassphrasePayload getEncryptedPassphrasePayload) {
    return new PushEdmSessionFork(forkSession, getEncryptedPassphrasePayload);
  }
}
