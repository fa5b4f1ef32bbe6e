/*
 * Produces GenerateBackupCommandHandler instances for Dagger by resolving a BackupGenerator from
 * its provider and passing it to the handler's constructor.
 */
package proton.android.authenticator.business.backups.application.generate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenerateBackupCommandHandler_Factory implements Factory<GenerateBackupCommandHandler> {
  private final Provider<BackupGenerator> generatorProvider;

  public GenerateBackupCommandHandler_Factory(Provider<BackupGenerator> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public GenerateBackupCommandHandler get() {
    // Each call resolves a generator and wraps it in a new handler. Because the generator factory
    // itself builds a fresh object each time, handlers do not share one unless the binding is
    // scoped.
    return newInstance(generatorProvider.get());
  }

  public static GenerateBackupCommandHandler_Factory create(
      Provider<BackupGenerator> generatorProvider) {
    return new GenerateBackupCommandHandler_Factory(generatorProvider);
  }

  public static GenerateBackupCommandHandler newInstance(BackupGenerator generator) {
    return new GenerateBackupCommandHandler(generator);
  }
}
