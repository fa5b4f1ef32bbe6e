/*
 * Creates RoomEntriesPersistenceDataSource objects for Dagger around an EntriesDao. The DAO
 * provider is stored by create or the constructor. Each get resolves it and forwards it to
 * newInstance, which wraps it in a new data source.
 */
package proton.android.authenticator.business.entries.infrastructure.persistence.room;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao;

public final class RoomEntriesPersistenceDataSource_Factory implements Factory<RoomEntriesPersistenceDataSource> {
  private final Provider<EntriesDao> entriesDaoProvider;

  public RoomEntriesPersistenceDataSource_Factory(Provider<EntriesDao> entriesDaoProvider) {
    this.entriesDaoProvider = entriesDaoProvider;
  }

  @Override
  public RoomEntriesPersistenceDataSource get() {
    // A new data source object is constructed on each call, around whatever DAO the provider
    // returns.
    return newInstance(entriesDaoProvider.get());
  }

  public static RoomEntriesPersistenceDataSource_Factory create(Provider<EntriesDao> entriesDaoProvider) {
    return new RoomEntriesPersistenceDataSource_Factory(entriesDaoProvider);
  }

  public static RoomEntriesPersistenceDataSource newInstance(EntriesDao entriesDao) {
    return new RoomEntriesPersistenceDataSource(entriesDao);
  }
}
