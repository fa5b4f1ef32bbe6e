/*
 * Dagger factory for CreateEntryCommandHandler, which takes two dependencies: the authenticator
 * mobile client interface and an EntryCreator. Both providers are stored as given and resolved
 * together in get(), the client first and then the creator. That order matches the argument order
 * of newInstance and the handler constructor.
 */
package proton.android.authenticator.business.entries.application.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;

public final class CreateEntryCommandHandler_Factory implements Factory<CreateEntryCommandHandler> {
  private final Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider;

  private final Provider<EntryCreator> creatorProvider;

  public CreateEntryCommandHandler_Factory(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EntryCreator> creatorProvider) {
    this.authenticatorClientProvider = authenticatorClientProvider;
    this.creatorProvider = creatorProvider;
  }

  @Override
  public CreateEntryCommandHandler get() {
    // Resolution follows parameter order. Swapping the two providers in create() would not
    // compile, because their type arguments differ.
    return newInstance(authenticatorClientProvider.get(), creatorProvider.get());
  }

  public static CreateEntryCommandHandler_Factory create(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EntryCreator> creatorProvider) {
    return new CreateEntryCommandHandler_Factory(authenticatorClientProvider, creatorProvider);
  }

  public static CreateEntryCommandHandler newInstance(
      AuthenticatorMobileClientInterface authenticatorClient, EntryCreator creator) {
    return new CreateEntryCommandHandler(authenticatorClient, creator);
  }
}
