/*
 * Supplies EntriesRepositoryImpl to Dagger and wires in the persistence data source for Entry
 * values as its local source. create stores the single provider, and get resolves it and hands the
 * result to newInstance.
 */
package proton.android.authenticator.business.entries.infrastructure;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.Entry;
import proton.android.authenticator.business.shared.domain.infrastructure.persistence.PersistenceDataSource;

public final class EntriesRepositoryImpl_Factory implements Factory<EntriesRepositoryImpl> {
  private final Provider<PersistenceDataSource<Entry>> localDataSourceProvider;

  public EntriesRepositoryImpl_Factory(
      Provider<PersistenceDataSource<Entry>> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public EntriesRepositoryImpl get() {
    // The data source is fetched from its provider again on every call, so repositories share one
    // only if that provider returns the same instance.
    return newInstance(localDataSourceProvider.get());
  }

  public static EntriesRepositoryImpl_Factory create(
      Provider<PersistenceDataSource<Entry>> localDataSourceProvider) {
    return new EntriesRepositoryImpl_Factory(localDataSourceProvider);
  }

  public static EntriesRepositoryImpl newInstance(PersistenceDataSource<Entry> localDataSource) {
    return new EntriesRepositoryImpl(localDataSource);
  }
}
