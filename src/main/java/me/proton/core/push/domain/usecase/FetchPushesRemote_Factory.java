/*
 * Supplies FetchPushesRemote objects to Dagger, each built from a PushRepository that get takes
 * from its provider when it is called.
 */
package me.proton.core.push.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.push.domain.repository.PushRepository;

public final class FetchPushesRemote_Factory implements Factory<FetchPushesRemote> {
  private final Provider<PushRepository> pushRepositoryProvider;

  public FetchPushesRemote_Factory(Provider<PushRepository> pushRepositoryProvider) {
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  @Override
  public FetchPushesRemote get() {
    // The repository is fetched on each get rather than in the constructor, so the provider is not
    // touched until an instance is requested.
    return newInstance(pushRepositoryProvider.get());
  }

  public static FetchPushesRemote_Factory create(Provider<PushRepository> pushRepositoryProvider) {
    return new FetchPushesRemote_Factory(pushRepositoryProvider);
  }

  public static FetchPushesRemote newInstance(PushRepository pushRepository) {
    return new FetchPushesRemote(pushRepository);
  }
}
