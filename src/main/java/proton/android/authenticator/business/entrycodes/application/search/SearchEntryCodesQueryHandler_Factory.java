/*
 * Produces SearchEntryCodesQueryHandler for Dagger by wrapping an EntryCodesSearcher obtained from
 * a provider. Each get resolves the searcher provider and constructs a new handler through
 * newInstance.
 */
package proton.android.authenticator.business.entrycodes.application.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchEntryCodesQueryHandler_Factory implements Factory<SearchEntryCodesQueryHandler> {
  private final Provider<EntryCodesSearcher> searcherProvider;

  public SearchEntryCodesQueryHandler_Factory(Provider<EntryCodesSearcher> searcherProvider) {
    this.searcherProvider = searcherProvider;
  }

  @Override
  public SearchEntryCodesQueryHandler get() {
    // The searcher comes from its provider at call time, so handlers share one only if that
    // provider returns the same instance.
    return newInstance(searcherProvider.get());
  }

  public static SearchEntryCodesQueryHandler_Factory create(
      Provider<EntryCodesSearcher> searcherProvider) {
    return new SearchEntryCodesQueryHandler_Factory(searcherProvider);
  }

  public static SearchEntryCodesQueryHandler newInstance(EntryCodesSearcher searcher) {
    return new SearchEntryCodesQueryHandler(searcher);
  }
}
