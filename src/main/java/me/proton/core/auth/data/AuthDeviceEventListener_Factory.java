/*
 * Builds an AuthDeviceEventListener for Dagger from three providers: the auth database, the local
 * device data source and the device repository. Each get() call pulls a value from every provider
 * and passes it to newInstance, so whether instances are shared depends on how those providers are
 * bound, not on this class. create wraps the given providers in a new factory, and newInstance is
 * the direct path for a caller that already holds the three dependencies.
 */
package me.proton.core.auth.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.data.db.AuthDatabase;
import me.proton.core.auth.domain.repository.AuthDeviceLocalDataSource;
import me.proton.core.auth.domain.repository.AuthDeviceRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthDeviceEventListener_Factory implements Factory<AuthDeviceEventListener> {
  private final Provider<AuthDatabase> dbProvider;

  private final Provider<AuthDeviceLocalDataSource> authDeviceLocalDataSourceProvider;

  private final Provider<AuthDeviceRepository> authDeviceRepositoryProvider;

  public AuthDeviceEventListener_Factory(Provider<AuthDatabase> dbProvider,
      Provider<AuthDeviceLocalDataSource> authDeviceLocalDataSourceProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.authDeviceLocalDataSourceProvider = authDeviceLocalDataSourceProvider;
    this.authDeviceRepositoryProvider = authDeviceRepositoryProvider;
  }

  @Override
  public AuthDeviceEventListener get() {
    // Providers are read on every call, in the order the listener's constructor takes them:
    // database, local source, repository.
    return newInstance(dbProvider.get(), authDeviceLocalDataSourceProvider.get(), authDeviceRepositoryProvider.get());
  }

  public static AuthDeviceEventListener_Factory create(Provider<AuthDatabase> dbProvider,
      Provider<AuthDeviceLocalDataSource> authDeviceLocalDataSourceProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider) {
    return new AuthDeviceEventListener_Factory(dbProvider, authDeviceLocalDataSourceProvider, authDeviceRepositoryProvider);
  }

  public static AuthDeviceEventListener newInstance(AuthDatabase db,
      AuthDeviceLocalDataSource authDeviceLocalDataSource,
      AuthDeviceRepository authDeviceRepository) {
    return new AuthDeviceEventListener(db, authDeviceLocalDataSource, authDeviceRepository);
  }
}
