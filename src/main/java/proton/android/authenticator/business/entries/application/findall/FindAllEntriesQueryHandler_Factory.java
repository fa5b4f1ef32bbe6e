/*
 * Supplies FindAllEntriesQueryHandler objects to Dagger, each wrapping an AllEntriesFinder
 * resolved from the stored provider.
 */
package proton.android.authenticator.business.entries.application.findall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindAllEntriesQueryHandler_Factory implements Factory<FindAllEntriesQueryHandler> {
  private final Provider<AllEntriesFinder> finderProvider;

  public FindAllEntriesQueryHandler_Factory(Provider<AllEntriesFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public FindAllEntriesQueryHandler get() {
    // The finder is requested per call rather than at construction, so creating the factory builds
    // neither a finder nor its repository.
    return newInstance(finderProvider.get());
  }

  public static FindAllEntriesQueryHandler_Factory create(
      Provider<AllEntriesFinder> finderProvider) {
    return new FindAllEntriesQueryHandler_Factory(finderProvider);
  }

  public static FindAllEntriesQueryHandler newInstance(AllEntriesFinder finder) {
    return new FindAllEntriesQueryHandler(finder);
  }
}
