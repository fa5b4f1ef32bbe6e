/*
 * Supplies UpdateBackupCommandHandler instances to Dagger, each one wired to a BackupUpdater taken
 * from the injected provider.
 */
package proton.android.authenticator.business.backups.application.update;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateBackupCommandHandler_Factory implements Factory<UpdateBackupCommandHandler> {
  private final Provider<BackupUpdater> updaterProvider;

  public UpdateBackupCommandHandler_Factory(Provider<BackupUpdater> updaterProvider) {
    this.updaterProvider = updaterProvider;
  }

  @Override
  public UpdateBackupCommandHandler get() {
    return newInstance(updaterProvider.get());
  }

  /**
   * Only wraps the provider. No updater is built until get() is called, and then a new handler is
   * built on each call.
   */
  public static UpdateBackupCommandHandler_Factory create(
      Provider<BackupUpdater> updaterProvider) {
    return new UpdateBackupCommandHandler_Factory(updaterProvider);
  }

  public static UpdateBackupCommandHandler newInstance(BackupUpdater updater) {
    return new UpdateBackupCommandHandler(updater);
  }
}
