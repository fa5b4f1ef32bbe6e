/*
 * Assembles BackupGenerator instances for Dagger from eight injected providers: the Android
 * Context, the dispatchers, the authenticator client, a directory reader, a file deleter, a file
 * writer, the backup repository and a time source. create() or the constructor only stores the
 * providers. get() resolves each provider once and forwards the values positionally to
 * newInstance, which calls the generator's constructor. Nothing is cached, so every get() yields a
 * new generator. A provider that throws aborts construction before any generator exists.
 */
package proton.android.authenticator.business.backups.application.generate;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.backups.domain.BackupRepository;
import proton.android.authenticator.business.shared.domain.infrastructure.directories.DirectoryReader;
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileDeleter;
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileWriter;
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;
import proton.android.authenticator.shared.common.domain.providers.TimeProvider;

public final class BackupGenerator_Factory implements Factory<BackupGenerator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider;

  private final Provider<DirectoryReader> directoryReaderProvider;

  private final Provider<FileDeleter> fileDeleterProvider;

  private final Provider<FileWriter> fileWriterProvider;

  private final Provider<BackupRepository> repositoryProvider;

  /**
   * Despite its name, this field holds a Provider of TimeProvider. get() resolves it, so the
   * generator receives the TimeProvider itself, not this wrapper.
   */
  private final Provider<TimeProvider> timeProvider;

  /**
   * Providers are stored exactly as given, with no resolution. The parameter order here must match
   * the order that get() reads them in.
   */
  public BackupGenerator_Factory(Provider<Context> contextProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<DirectoryReader> directoryReaderProvider, Provider<FileDeleter> fileDeleterProvider,
      Provider<FileWriter> fileWriterProvider, Provider<BackupRepository> repositoryProvider,
      Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.appDispatchersProvider = appDispatchersProvider;
    this.authenticatorClientProvider = authenticatorClientProvider;
    this.directoryReaderProvider = directoryReaderProvider;
    this.fileDeleterProvider = fileDeleterProvider;
    this.fileWriterProvider = fileWriterProvider;
    this.repositoryProvider = repositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public BackupGenerator get() {
    // All eight providers are asked in constructor order, once each per call. If a later provider
    // fails, the values already resolved are discarded along with the call.
    return newInstance(contextProvider.get(), appDispatchersProvider.get(), authenticatorClientProvider.get(), directoryReaderProvider.get(), fileDeleterProvider.get(), fileWriterProvider.get(), repositoryProvider.get(), timeProvider.get());
  }

  public static BackupGenerator_Factory create(Provider<Context> contextProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<DirectoryReader> directoryReaderProvider, Provider<FileDeleter> fileDeleterProvider,
      Provider<FileWriter> fileWriterProvider, Provider<BackupRepository> repositoryProvider,
      Provider<TimeProvider> timeProvider) {
    return new BackupGenerator_Factory(contextProvider, appDispatchersProvider, authenticatorClientProvider, directoryReaderProvider, fileDeleterProvider, fileWriterProvider, repositoryProvider, timeProvider);
  }

  /**
   * The eight parameters all have different types, so passing them in a different order from
   * BackupGenerator's constructor fails to compile instead of silently swapping dependencies.
   */
  public static BackupGenerator newInstance(Context context, AppDispatchers appDispatchers,
      AuthenticatorMobileClientInterface authenticatorClient, DirectoryReader directoryReader,
      FileDeleter fileDeleter, FileWriter fileWriter, BackupRepository repository,
      TimeProvider timeProvider) {
    return new BackupGenerator(context, appDispatchers, authenticatorClient, directoryReader, fileDeleter, fileWriter, repository, timeProvider);
  }
}
