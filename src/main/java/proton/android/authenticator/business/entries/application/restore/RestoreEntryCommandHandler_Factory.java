/*
 * Supplies RestoreEntryCommandHandler instances for Dagger, each wrapping an EntryRestorer taken
 * from the stored provider at the moment get() runs.
 */
package proton.android.authenticator.business.entries.application.restore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestoreEntryCommandHandler_Factory implements Factory<RestoreEntryCommandHandler> {
  private final Provider<EntryRestorer> entryRestorerProvider;

  public RestoreEntryCommandHandler_Factory(Provider<EntryRestorer> entryRestorerProvider) {
    this.entryRestorerProvider = entryRestorerProvider;
  }

  @Override
  public RestoreEntryCommandHandler get() {
    // A new handler is built per call; whether handlers share one EntryRestorer depends on what
    // the provider returns.
    return newInstance(entryRestorerProvider.get());
  }

  public static RestoreEntryCommandHandler_Factory create(
      Provider<EntryRestorer> entryRestorerProvider) {
    return new RestoreEntryCommandHandler_Factory(entryRestorerProvider);
  }

  public static RestoreEntryCommandHandler newInstance(EntryRestorer entryRestorer) {
    return new RestoreEntryCommandHandler(entryRestorer);
  }
}
