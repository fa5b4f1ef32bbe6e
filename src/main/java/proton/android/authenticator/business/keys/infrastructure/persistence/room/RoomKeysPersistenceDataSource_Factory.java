/*
 * Supplies RoomKeysPersistenceDataSource objects by resolving the KeysDao provider on each get
 * call and passing the DAO to the constructor, so each call gives a new data source. newInstance
 * builds one straight from a DAO already in hand.
 */
package proton.android.authenticator.business.keys.infrastructure.persistence.room;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao;

public final class RoomKeysPersistenceDataSource_Factory implements Factory<RoomKeysPersistenceDataSource> {
  private final Provider<KeysDao> keysDaoProvider;

  public RoomKeysPersistenceDataSource_Factory(Provider<KeysDao> keysDaoProvider) {
    this.keysDaoProvider = keysDaoProvider;
  }

  @Override
  public RoomKeysPersistenceDataSource get() {
    // The DAO is resolved lazily, at each get.
    return newInstance(keysDaoProvider.get());
  }

  public static RoomKeysPersistenceDataSource_Factory create(Provider<KeysDao> keysDaoProvider) {
    return new RoomKeysPersistenceDataSource_Factory(keysDaoProvider);
  }

  public static RoomKeysPersistenceDataSource newInstance(KeysDao keysDao) {
    return new RoomKeysPersistenceDataSource(keysDao);
  }
}
