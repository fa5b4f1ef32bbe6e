/*
 * Builds AppLockStateFinder objects for Dagger by pulling an AppLockRepository from the injected
 * provider and passing it to the finder's constructor.
 */
package proton.android.authenticator.business.applock.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.applock.domain.AppLockRepository;

public final class AppLockStateFinder_Factory implements Factory<AppLockStateFinder> {
  private final Provider<AppLockRepository> repositoryProvider;

  public AppLockStateFinder_Factory(Provider<AppLockRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppLockStateFinder get() {
    // Each call asks the provider again and constructs a fresh finder. Whether the repository
    // behind it is shared depends on how that provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static AppLockStateFinder_Factory create(
      Provider<AppLockRepository> repositoryProvider) {
    return new AppLockStateFinder_Factory(repositoryProvider);
  }

  public static AppLockStateFinder newInstance(AppLockRepository repository) {
    return new AppLockStateFinder(repository);
  }
}
