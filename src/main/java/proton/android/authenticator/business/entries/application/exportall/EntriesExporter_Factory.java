/*
 * Builds EntriesExporter objects for Dagger from five providers: app dispatchers, the
 * AuthenticatorMobileClientInterface client, an encryption context provider, a file writer and the
 * entries repository. The factory only stores these providers and resolves nothing until get()
 * runs. At that point get() passes the five resolved values to newInstance in the constructor's
 * parameter order. create() and the public constructor take the same providers in that same order,
 * so wiring code must keep the order aligned with newInstance.
 */
package proton.android.authenticator.business.entries.application.exportall;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.entries.domain.EntriesRepository;
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileWriter;
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider;

public final class EntriesExporter_Factory implements Factory<EntriesExporter> {
  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider;

  /**
   * Holds a provider whose values are themselves EncryptionContextProvider objects; get() resolves
   * it once per call and passes the result through unchanged.
   */
  private final Provider<EncryptionContextProvider> encryptionContextProvider;

  private final Provider<FileWriter> fileWriterProvider;

  private final Provider<EntriesRepository> repositoryProvider;

  public EntriesExporter_Factory(Provider<AppDispatchers> appDispatchersProvider,
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<FileWriter> fileWriterProvider, Provider<EntriesRepository> repositoryProvider) {
    this.appDispatchersProvider = appDispatchersProvider;
    this.authenticatorClientProvider = authenticatorClientProvider;
    this.encryptionContextProvider = encryptionContextProvider;
    this.fileWriterProvider = fileWriterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EntriesExporter get() {
    // Each call resolves every provider again and constructs a new EntriesExporter; all five
    // parameter types differ, so a misordered argument fails to compile rather than wiring the
    // wrong value.
    return newInstance(appDispatchersProvider.get(), authenticatorClientProvider.get(), encryptionContextProvider.get(), fileWriterProvider.get(), repositoryProvider.get());
  }

  public static EntriesExporter_Factory create(Provider<AppDispatchers> appDispatchersProvider,
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<EncryptionContextProvider> encryptionContextProvider,
      Provider<FileWriter> fileWriterProvider, Provider<EntriesRepository> repositoryProvider) {
    return new EntriesExporter_Factory(appDispatchersProvider, authenticatorClientProvider, encryptionContextProvider, fileWriterProvider, repositoryProvider);
  }

  public static EntriesExporter newInstance(AppDispatchers appDispatchers,
      AuthenticatorMobileClientInterface authenticatorClient,
      EncryptionContextProvider encryptionContextProvider, FileWriter fileWriter,
      EntriesRepository repository) {
    return new EntriesExporter(appDispatchers, authenticatorClient, encryptionContextProvider, fileWriter, repository);
  }
}
