/*
 * Builds DeletePushRemote objects from two providers, one for a push remote data source and one
 * for an event manager provider. get resolves both providers on each call and passes the results
 * to newInstance, so each call yields a fresh DeletePushRemote. create builds the factory itself
 * from providers.
 */
package me.proton.core.push.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.eventmanager.domain.EventManagerProvider;
import me.proton.core.push.domain.remote.PushRemoteDataSource;

public final class DeletePushRemote_Factory implements Factory<DeletePushRemote> {
  private final Provider<PushRemoteDataSource> pushRemoteDataSourceProvider;

  private final Provider<EventManagerProvider> eventManagerProvider;

  public DeletePushRemote_Factory(Provider<PushRemoteDataSource> pushRemoteDataSourceProvider,
      Provider<EventManagerProvider> eventManagerProvider) {
    this.pushRemoteDataSourceProvider = pushRemoteDataSourceProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public DeletePushRemote get() {
    return newInstance(pushRemoteDataSourceProvider.get(), eventManagerProvider.get());
  }

  public static DeletePushRemote_Factory create(
      Provider<PushRemoteDataSource> pushRemoteDataSourceProvider,
      Provider<EventManagerProvider> eventManagerProvider) {
    return new DeletePushRemote_Factory(pushRemoteDataSourceProvider, eventManagerProvider);
  }

  /**
   * Builds the object from dependencies that are already resolved, and get also goes through here,
   * so both paths construct it the same way.
   */
  public static DeletePushRemote newInstance(PushRemoteDataSource pushRemoteDataSource,
      EventManagerProvider eventManagerProvider) {
    return new DeletePushRemote(pushRemoteDataSource, eventManagerProvider);
  }
}
