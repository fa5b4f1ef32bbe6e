/*
 * Supplies the backup view model's key string from KeyModule.provide. It always hands out one
 * shared factory instance, which the InstanceHolder class creates lazily on the first create()
 * call.
 */
package proton.android.authenticator.features.backups.master.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackupsMasterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BackupsMasterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides raises an error if provide returns null, so get() never yields a
    // null key.
    return Preconditions.checkNotNullFromProvides(BackupsMasterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BackupsMasterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupsMasterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
