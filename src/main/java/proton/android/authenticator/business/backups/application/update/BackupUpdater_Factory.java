/*
 * Builds BackupUpdater objects for Dagger by pulling a BackupRepository from the injected provider
 * and passing it to the updater's constructor.
 */
package proton.android.authenticator.business.backups.application.update;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.backups.domain.BackupRepository;

public final class BackupUpdater_Factory implements Factory<BackupUpdater> {
  private final Provider<BackupRepository> repositoryProvider;

  public BackupUpdater_Factory(Provider<BackupRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BackupUpdater get() {
    return newInstance(repositoryProvider.get());
  }

  public static BackupUpdater_Factory create(Provider<BackupRepository> repositoryProvider) {
    return new BackupUpdater_Factory(repositoryProvider);
  }

  /**
   * Static entry point for callers that already hold a repository. get() delegates here so both
   * paths construct the updater identically.
   */
  public static BackupUpdater newInstance(BackupRepository repository) {
    return new BackupUpdater(repository);
  }
}
