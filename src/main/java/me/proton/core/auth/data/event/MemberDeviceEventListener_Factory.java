/*
 * Builds MemberDeviceEventListener objects for Dagger from three providers stored at construction.
 * Each get() asks every provider for one value, in the order database, local data source,
 * repository, and passes them to newInstance. The factory keeps no instance, so whether listeners
 * share a database or data sources depends only on how the supplied providers are scoped.
 */
package me.proton.core.auth.data.event;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.data.db.AuthDatabase;
import me.proton.core.auth.domain.repository.MemberDeviceLocalDataSource;
import me.proton.core.auth.domain.repository.MemberDeviceRepository;

public final class MemberDeviceEventListener_Factory implements Factory<MemberDeviceEventListener> {
  private final Provider<AuthDatabase> authDatabaseProvider;

  private final Provider<MemberDeviceLocalDataSource> memberDeviceLocalDataSourceProvider;

  private final Provider<MemberDeviceRepository> memberDeviceRepositoryProvider;

  public MemberDeviceEventListener_Factory(Provider<AuthDatabase> authDatabaseProvider,
      Provider<MemberDeviceLocalDataSource> memberDeviceLocalDataSourceProvider,
      Provider<MemberDeviceRepository> memberDeviceRepositoryProvider) {
    this.authDatabaseProvider = authDatabaseProvider;
    this.memberDeviceLocalDataSourceProvider = memberDeviceLocalDataSourceProvider;
    this.memberDeviceRepositoryProvider = memberDeviceRepositoryProvider;
  }

  @Override
  public MemberDeviceEventListener get() {
    // Java evaluates arguments left to right, so if one provider throws, construction stops and
    // the providers after it are never asked.
    return newInstance(authDatabaseProvider.get(), memberDeviceLocalDataSourceProvider.get(), memberDeviceRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor and returns a new factory on every call, not a shared one.
   */
  public static MemberDeviceEventListener_Factory create(
      Provider<AuthDatabase> authDatabaseProvider,
      Provider<MemberDeviceLocalDataSource> memberDeviceLocalDataSourceProvider,
      Provider<MemberDeviceRepository> memberDeviceRepositoryProvider) {
    return new MemberDeviceEventListener_Factory(authDatabaseProvider, memberDeviceLocalDataSourceProvider, memberDeviceRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a listener without wrapping them
   * in providers.
   */
  public static MemberDeviceEventListener newInstance(AuthDatabase authDatabase,
      MemberDeviceLocalDataSource memberDeviceLocalDataSource,
      MemberDeviceRepository memberDeviceRepository) {
    return new MemberDeviceEventListener(authDatabase, memberDeviceLocalDataSource, memberDeviceRepository);
  }
}
