/*
 * Builds NotificationRepositoryImpl objects for Dagger from two providers, one for a local data
 * source and one for a coroutine scope provider. The constructor and create() only store the
 * providers. get() resolves both and hands them to newInstance, which calls the repository
 * constructor with the arguments in the same order.
 */
package me.proton.core.notification.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.notification.domain.repository.NotificationLocalDataSource;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  private final Provider<NotificationLocalDataSource> localDataSourceProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public NotificationRepositoryImpl_Factory(
      Provider<NotificationLocalDataSource> localDataSourceProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public NotificationRepositoryImpl get() {
    // Each call asks both providers again. Whether repositories from separate calls share the same
    // dependencies therefore depends on how those providers are bound, not on this factory.
    return newInstance(localDataSourceProvider.get(), scopeProvider.get());
  }

  public static NotificationRepositoryImpl_Factory create(
      Provider<NotificationLocalDataSource> localDataSourceProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    return new NotificationRepositoryImpl_Factory(localDataSourceProvider, scopeProvider);
  }

  public static NotificationRepositoryImpl newInstance(
      NotificationLocalDataSource localDataSource, CoroutineScopeProvider scopeProvider) {
    return new NotificationRepositoryImpl(localDataSource, scopeProvider);
  }
}
