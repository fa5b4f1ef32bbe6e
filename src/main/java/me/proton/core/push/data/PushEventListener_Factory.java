/*
 * Creates PushEventListener instances from a PushDatabase, a PushLocalDataSource and a
 * PushRepository. The constructor only stores the three providers, and none is read until get()
 * runs. Each get() then resolves all three and passes them through newInstance to the
 * PushEventListener constructor, so every call yields a new listener. The static create builds
 * this factory from providers, and newInstance builds a listener straight from objects that are
 * already resolved.
 */
package me.proton.core.push.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.push.data.local.db.PushDatabase;
import me.proton.core.push.domain.local.PushLocalDataSource;
import me.proton.core.push.domain.repository.PushRepository;

public final class PushEventListener_Factory implements Factory<PushEventListener> {
  private final Provider<PushDatabase> pushDatabaseProvider;

  private final Provider<PushLocalDataSource> pushLocalDataSourceProvider;

  private final Provider<PushRepository> pushRepositoryProvider;

  public PushEventListener_Factory(Provider<PushDatabase> pushDatabaseProvider,
      Provider<PushLocalDataSource> pushLocalDataSourceProvider,
      Provider<PushRepository> pushRepositoryProvider) {
    this.pushDatabaseProvider = pushDatabaseProvider;
    this.pushLocalDataSourceProvider = pushLocalDataSourceProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  @Override
  public PushEventListener get() {
    // Each provider is read once per call, in the listener constructor's argument order. A new
    // dependency has to be added to the fields, get, create and newInstance together.
    return newInstance(pushDatabaseProvider.get(), pushLocalDataSourceProvider.get(), pushRepositoryProvider.get());
  }

  public static PushEventListener_Factory create(Provider<PushDatabase> pushDatabaseProvider,
      Provider<PushLocalDataSource> pushLocalDataSourceProvider,
      Provider<PushRepository> pushRepositoryProvider) {
    return new PushEventListener_Factory(pushDatabaseProvider, pushLocalDataSourceProvider, pushRepositoryProvider);
  }

  public static PushEventListener newInstance(PushDatabase pushDatabase,
      PushLocalDataSource pushLocalDataSource, PushRepository pushRepository) {
    return new PushEventListener(pushDatabase, pushLocalDataSource, pushRepository);
  }
}
