/*
 * Produces UnsyncEntriesCommandHandler objects for Dagger by resolving an EntriesUnsyncer inside
 * get() and wrapping it through newInstance.
 */
package proton.android.authenticator.business.entries.application.unsyncall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsyncEntriesCommandHandler_Factory implements Factory<UnsyncEntriesCommandHandler> {
  private final Provider<EntriesUnsyncer> unsyncerProvider;

  public UnsyncEntriesCommandHandler_Factory(Provider<EntriesUnsyncer> unsyncerProvider) {
    this.unsyncerProvider = unsyncerProvider;
  }

  @Override
  public UnsyncEntriesCommandHandler get() {
    return newInstance(unsyncerProvider.get());
  }

  public static UnsyncEntriesCommandHandler_Factory create(
      Provider<EntriesUnsyncer> unsyncerProvider) {
    // Stores the provider only; the unsyncer is not requested until the returned factory's get()
    // runs.
    return new UnsyncEntriesCommandHandler_Factory(unsyncerProvider);
  }

  public static UnsyncEntriesCommandHandler newInstance(EntriesUnsyncer unsyncer) {
    return new UnsyncEntriesCommandHandler(unsyncer);
  }
}
