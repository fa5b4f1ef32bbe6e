/*
 * Builds BackupFinder objects for Dagger by pulling a BackupRepository from the injected provider
 * and passing it to the constructor.
 */
package proton.android.authenticator.business.backups.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.backups.domain.BackupRepository;

public final class BackupFinder_Factory implements Factory<BackupFinder> {
  private final Provider<BackupRepository> repositoryProvider;

  public BackupFinder_Factory(Provider<BackupRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BackupFinder get() {
    // The repository is resolved at call time, and each call returns a newly constructed finder
    // rather than a cached one.
    return newInstance(repositoryProvider.get());
  }

  public static BackupFinder_Factory create(Provider<BackupRepository> repositoryProvider) {
    return new BackupFinder_Factory(repositoryProvider);
  }

  public static BackupFinder newInstance(BackupRepository repository) {
    return new BackupFinder(repository);
  }
}
