/*
 * Creates UserEventListener instances from a UserDatabase provider and a UserRepository provider.
 * create stores both, and get resolves them and calls newInstance, which invokes the listener's
 * two-argument constructor.
 */
package me.proton.core.user.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.data.db.UserDatabase;
import me.proton.core.user.domain.repository.UserRepository;

public final class UserEventListener_Factory implements Factory<UserEventListener> {
  private final Provider<UserDatabase> dbProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserEventListener_Factory(Provider<UserDatabase> dbProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserEventListener get() {
    // Each call re-queries both providers and builds a separate listener, so repeated get calls
    // never return the same object.
    return newInstance(dbProvider.get(), userRepositoryProvider.get());
  }

  public static UserEventListener_Factory create(Provider<UserDatabase> dbProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserEventListener_Factory(dbProvider, userRepositoryProvider);
  }

  public static UserEventListener newInstance(UserDatabase db,
      UserRepository userRepository) {
    return new UserEventListener(db, userRepository);
  }
}
