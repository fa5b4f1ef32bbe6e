/*
 * Creates SortEntriesCommandHandler objects for Dagger by pulling an EntriesSorter from its
 * provider inside get() and passing it to newInstance.
 */
package proton.android.authenticator.business.entries.application.sortall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortEntriesCommandHandler_Factory implements Factory<SortEntriesCommandHandler> {
  private final Provider<EntriesSorter> sorterProvider;

  public SortEntriesCommandHandler_Factory(Provider<EntriesSorter> sorterProvider) {
    this.sorterProvider = sorterProvider;
  }

  @Override
  public SortEntriesCommandHandler get() {
    return newInstance(sorterProvider.get());
  }

  /**
   * Only wraps the provider; no sorter is obtained until get() is called.
   */
  public static SortEntriesCommandHandler_Factory create(Provider<EntriesSorter> sorterProvider) {
    return new SortEntriesCommandHandler_Factory(sorterProvider);
  }

  public static SortEntriesCommandHandler newInstance(EntriesSorter sorter) {
    return new SortEntriesCommandHandler(sorter);
  }
}
