/*
 * Supplies EntryFinder objects to Dagger, each wrapping an EntriesRepository obtained from the
 * stored provider.
 */
package proton.android.authenticator.business.entries.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.EntriesRepository;

public final class EntryFinder_Factory implements Factory<EntryFinder> {
  private final Provider<EntriesRepository> entriesRepositoryProvider;

  public EntryFinder_Factory(Provider<EntriesRepository> entriesRepositoryProvider) {
    this.entriesRepositoryProvider = entriesRepositoryProvider;
  }

  @Override
  public EntryFinder get() {
    // The repository is fetched only here, so the factory can exist before any repository is
    // built, and each call constructs a new EntryFinder.
    return newInstance(entriesRepositoryProvider.get());
  }

  public static EntryFinder_Factory create(Provider<EntriesRepository> entriesRepositoryProvider) {
    return new EntryFinder_Factory(entriesRepositoryProvider);
  }

  /**
   * Skips providers, so callers that already hold a repository can build the finder directly.
   */
  public static EntryFinder newInstance(EntriesRepository entriesRepository) {
    return new EntryFinder(entriesRepository);
  }
}
