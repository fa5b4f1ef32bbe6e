/*
 * Supplies KeysRepositoryImpl objects by resolving the Key persistence data source provider on
 * each get call and passing it to the constructor, so every call makes a new repository. create
 * wraps a provider, and newInstance takes a data source that is already resolved.
 */
package proton.android.authenticator.business.keys.infrastructure;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.keys.domain.Key;
import proton.android.authenticator.business.shared.domain.infrastructure.persistence.PersistenceDataSource;

public final class KeysRepositoryImpl_Factory implements Factory<KeysRepositoryImpl> {
  private final Provider<PersistenceDataSource<Key>> localDataSourceProvider;

  public KeysRepositoryImpl_Factory(Provider<PersistenceDataSource<Key>> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public KeysRepositoryImpl get() {
    // The data source is looked up here, at each call, not when the factory is built.
    return newInstance(localDataSourceProvider.get());
  }

  public static KeysRepositoryImpl_Factory create(
      Provider<PersistenceDataSource<Key>> localDataSourceProvider) {
    return new KeysRepositoryImpl_Factory(localDataSourceProvider);
  }

  public static KeysRepositoryImpl newInstance(PersistenceDataSource<Key> localDataSource) {
    return new KeysRepositoryImpl(localDataSource);
  }
}
