/*
 * Builds DeleteEntryCommandHandler objects for Dagger: get() pulls an EntryDeleter from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package proton.android.authenticator.business.entries.application.delete;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteEntryCommandHandler_Factory implements Factory<DeleteEntryCommandHandler> {
  private final Provider<EntryDeleter> deleterProvider;

  public DeleteEntryCommandHandler_Factory(Provider<EntryDeleter> deleterProvider) {
    this.deleterProvider = deleterProvider;
  }

  @Override
  public DeleteEntryCommandHandler get() {
    // Each call constructs a new handler, and the deleter is requested from its provider at this
    // moment rather than when the factory is created.
    return newInstance(deleterProvider.get());
  }

  public static DeleteEntryCommandHandler_Factory create(Provider<EntryDeleter> deleterProvider) {
    return new DeleteEntryCommandHandler_Factory(deleterProvider);
  }

  public static DeleteEntryCommandHandler newInstance(EntryDeleter deleter) {
    return new DeleteEntryCommandHandler(deleter);
  }
}
