/*
 * Creates SyncEntriesCommandHandler objects for Dagger, each built around an EntriesSyncer
 * obtained from the stored provider when get() is called.
 */
package proton.android.authenticator.business.entries.application.syncall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncEntriesCommandHandler_Factory implements Factory<SyncEntriesCommandHandler> {
  private final Provider<EntriesSyncer> syncerProvider;

  public SyncEntriesCommandHandler_Factory(Provider<EntriesSyncer> syncerProvider) {
    this.syncerProvider = syncerProvider;
  }

  @Override
  public SyncEntriesCommandHandler get() {
    // A fresh handler is returned on every call, even if the provider hands back the same syncer.
    return newInstance(syncerProvider.get());
  }

  public static SyncEntriesCommandHandler_Factory create(Provider<EntriesSyncer> syncerProvider) {
    return new SyncEntriesCommandHandler_Factory(syncerProvider);
  }

  public static SyncEntriesCommandHandler newInstance(EntriesSyncer syncer) {
    return new SyncEntriesCommandHandler(syncer);
  }
}
