/*
 * Supplies FindBackupQueryHandler instances to Dagger, each one wired to a BackupFinder taken from
 * the injected provider.
 */
package proton.android.authenticator.business.backups.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindBackupQueryHandler_Factory implements Factory<FindBackupQueryHandler> {
  private final Provider<BackupFinder> finderProvider;

  public FindBackupQueryHandler_Factory(Provider<BackupFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public FindBackupQueryHandler get() {
    // The finder is fetched only when get() runs, and a fresh handler object is created on every
    // call.
    return newInstance(finderProvider.get());
  }

  public static FindBackupQueryHandler_Factory create(Provider<BackupFinder> finderProvider) {
    return new FindBackupQueryHandler_Factory(finderProvider);
  }

  public static FindBackupQueryHandler newInstance(BackupFinder finder) {
    return new FindBackupQueryHandler(finder);
  }
}
