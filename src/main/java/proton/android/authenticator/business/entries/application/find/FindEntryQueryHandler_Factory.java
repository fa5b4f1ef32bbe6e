/*
 * Supplies FindEntryQueryHandler objects to Dagger, each wrapping an EntryFinder resolved from the
 * stored provider at get() time.
 */
package proton.android.authenticator.business.entries.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindEntryQueryHandler_Factory implements Factory<FindEntryQueryHandler> {
  private final Provider<EntryFinder> finderProvider;

  public FindEntryQueryHandler_Factory(Provider<EntryFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public FindEntryQueryHandler get() {
    return newInstance(finderProvider.get());
  }

  public static FindEntryQueryHandler_Factory create(Provider<EntryFinder> finderProvider) {
    return new FindEntryQueryHandler_Factory(finderProvider);
  }

  /**
   * The one place the handler constructor is called, shared by get() and by callers that already
   * hold an EntryFinder.
   */
  public static FindEntryQueryHandler newInstance(EntryFinder finder) {
    return new FindEntryQueryHandler(finder);
  }
}
