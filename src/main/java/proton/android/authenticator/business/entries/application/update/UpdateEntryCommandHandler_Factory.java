/*
 * Creates UpdateEntryCommandHandler objects for Dagger from an authenticator client and an
 * EntryUpdater. The client appears twice in the update path: the handler receives it directly
 * here, and EntryUpdater_Factory also takes it as an input.
 */
package proton.android.authenticator.business.entries.application.update;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;

public final class UpdateEntryCommandHandler_Factory implements Factory<UpdateEntryCommandHandler> {
  private final Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider;

  private final Provider<EntryUpdater> updaterProvider;

  public UpdateEntryCommandHandler_Factory(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EntryUpdater> updaterProvider) {
    this.authenticatorClientProvider = authenticatorClientProvider;
    this.updaterProvider = updaterProvider;
  }

  @Override
  public UpdateEntryCommandHandler get() {
    // The client provider is read here independently of the one the updater was built with, so
    // whether the handler and its updater hold the same client object depends on how the client is
    // bound.
    return newInstance(authenticatorClientProvider.get(), updaterProvider.get());
  }

  public static UpdateEntryCommandHandler_Factory create(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EntryUpdater> updaterProvider) {
    return new UpdateEntryCommandHandler_Factory(authenticatorClientProvider, updaterProvider);
  }

  public static UpdateEntryCommandHandler newInstance(
      AuthenticatorMobileClientInterface authenticatorClient, EntryUpdater updater) {
    // Arguments are passed by position in constructor order: client first, then updater.
    return new UpdateEntryCommandHandler(authenticatorClient, updater);
  }
}
