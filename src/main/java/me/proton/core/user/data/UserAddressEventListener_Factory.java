/*
 * Supplies UserAddressEventListener instances to Dagger from two providers, an AddressDatabase and
 * a UserAddressRepository. create and the constructor only store the providers, and nothing is
 * resolved until get, which fetches both and hands them to newInstance in the order the listener's
 * constructor expects.
 */
package me.proton.core.user.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.data.db.AddressDatabase;
import me.proton.core.user.domain.repository.UserAddressRepository;

public final class UserAddressEventListener_Factory implements Factory<UserAddressEventListener> {
  private final Provider<AddressDatabase> dbProvider;

  private final Provider<UserAddressRepository> userAddressRepositoryProvider;

  public UserAddressEventListener_Factory(Provider<AddressDatabase> dbProvider,
      Provider<UserAddressRepository> userAddressRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.userAddressRepositoryProvider = userAddressRepositoryProvider;
  }

  @Override
  public UserAddressEventListener get() {
    // Both providers are queried again on each call, so each call builds a fresh listener.
    return newInstance(dbProvider.get(), userAddressRepositoryProvider.get());
  }

  public static UserAddressEventListener_Factory create(Provider<AddressDatabase> dbProvider,
      Provider<UserAddressRepository> userAddressRepositoryProvider) {
    return new UserAddressEventListener_Factory(dbProvider, userAddressRepositoryProvider);
  }

  public static UserAddressEventListener newInstance(AddressDatabase db,
      UserAddressRepository userAddressRepository) {
    return new UserAddressEventListener(db, userAddressRepository);
  }
}
