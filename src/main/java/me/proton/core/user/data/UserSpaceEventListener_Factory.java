/*
 * Builds UserSpaceEventListener objects from a UserDatabase and a UserRepository, with the same
 * dependency pair and the same create, get and newInstance flow as the user event listener
 * factory, but constructing a different listener type.
 */
package me.proton.core.user.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.data.db.UserDatabase;
import me.proton.core.user.domain.repository.UserRepository;

public final class UserSpaceEventListener_Factory implements Factory<UserSpaceEventListener> {
  private final Provider<UserDatabase> dbProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserSpaceEventListener_Factory(Provider<UserDatabase> dbProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserSpaceEventListener get() {
    // Providers are resolved afresh on each call, producing a new listener every time.
    return newInstance(dbProvider.get(), userRepositoryProvider.get());
  }

  public static UserSpaceEventListener_Factory create(Provider<UserDatabase> dbProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserSpaceEventListener_Factory(dbProvider, userRepositoryProvider);
  }

  public static UserSpaceEventListener newInstance(UserDatabase db, UserRepository userRepository) {
    return new UserSpaceEventListener(db, userRepository);
  }
}
