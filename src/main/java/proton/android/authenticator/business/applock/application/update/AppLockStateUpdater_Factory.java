/*
 * Creates AppLockStateUpdater objects for Dagger, handing each one the AppLockRepository that the
 * provider returns at the moment of creation.
 */
package proton.android.authenticator.business.applock.application.update;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.applock.domain.AppLockRepository;

public final class AppLockStateUpdater_Factory implements Factory<AppLockStateUpdater> {
  private final Provider<AppLockRepository> repositoryProvider;

  public AppLockStateUpdater_Factory(Provider<AppLockRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppLockStateUpdater get() {
    return newInstance(repositoryProvider.get());
  }

  public static AppLockStateUpdater_Factory create(
      Provider<AppLockRepository> repositoryProvider) {
    return new AppLockStateUpdater_Factory(repositoryProvider);
  }

  /**
   * Static entry point that takes a repository already in hand and needs no provider. get()
   * delegates here, so both paths build the updater the same way.
   */
  public static AppLockStateUpdater newInstance(AppLockRepository repository) {
    return new AppLockStateUpdater(repository);
  }
}
