/*
 * Builds BackupPasswordSetupViewModel for Dagger from eight Providers. They cover the
 * SavedStateHandle, a CryptoContext, the InvalidPasswordProvider, the device-secret and
 * organization repositories, the VerifyUnprivatization and SetupPrimaryKeys use cases, and an
 * ObservabilityManager. The factory only keeps the providers. get() resolves them all, and
 * newInstance() calls the ViewModel constructor with them in a fixed order. Each get() creates a
 * new ViewModel.
 */
package me.proton.core.auth.presentation.compose.sso;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.DeviceSecretRepository;
import me.proton.core.auth.domain.usecase.SetupPrimaryKeys;
import me.proton.core.auth.domain.usecase.sso.VerifyUnprivatization;
import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.presentation.utils.InvalidPasswordProvider;
import me.proton.core.usersettings.domain.repository.OrganizationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupPasswordSetupViewModel_Factory implements Factory<BackupPasswordSetupViewModel> {
  // All fields are final and set once in the constructor, so a given factory always resolves
  // through the same providers.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // This field supplies a CryptoContext, not an Android Context, and newInstance takes it as its
  // second argument.
  private final Provider<CryptoContext> contextProvider;

  private final Provider<InvalidPasswordProvider> invalidPasswordProvider;

  private final Provider<DeviceSecretRepository> deviceSecretRepositoryProvider;

  private final Provider<VerifyUnprivatization> verifyUnprivatizationProvider;

  private final Provider<SetupPrimaryKeys> setupPrimaryKeysProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  // Stores the providers without calling them, so dependencies are resolved lazily at each get().
  public BackupPasswordSetupViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CryptoContext> contextProvider,
      Provider<InvalidPasswordProvider> invalidPasswordProvider,
      Provider<DeviceSecretRepository> deviceSecretRepositoryProvider,
      Provider<VerifyUnprivatization> verifyUnprivatizationProvider,
      Provider<SetupPrimaryKeys> setupPrimaryKeysProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.invalidPasswordProvider = invalidPasswordProvider;
    this.deviceSecretRepositoryProvider = deviceSecretRepositoryProvider;
    this.verifyUnprivatizationProvider = verifyUnprivatizationProvider;
    this.setupPrimaryKeysProvider = setupPrimaryKeysProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  // The eight get() calls follow newInstance's parameter order: the CryptoContext goes second and
  // the ObservabilityManager last. A provider that throws aborts the call before any ViewModel
  // exists.
  @Override
  public BackupPasswordSetupViewModel get() {
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), invalidPasswordProvider.get(), deviceSecretRepositoryProvider.get(), verifyUnprivatizationProvider.get(), setupPrimaryKeysProvider.get(), organizationRepositoryProvider.get(), observabilityManagerProvider.get());
  }

  // Returns a new factory wrapping the given providers. Calling it twice gives two independent
  // factories that share the same providers.
  public static BackupPasswordSetupViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CryptoContext> contextProvider,
      Provider<InvalidPasswordProvider> invalidPasswordProvider,
      Provider<DeviceSecretRepository> deviceSecretRepositoryProvider,
      Provider<VerifyUnprivatization> verifyUnprivatizationProvider,
      Provider<SetupPrimaryKeys> setupPrimaryKeysProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new BackupPasswordSetupViewModel_Factory(savedStateHandleProvider, contextProvider, invalidPasswordProvider, deviceSecretRepositoryProvider, verifyUnprivatizationProvider, setupPrimaryKeysProvider, organizationRepositoryProvider, observabilityManagerProvider);
  }

  // Builds the ViewModel directly from concrete values and forwards them unchanged to its
  // constructor.
  public static BackupPasswordSetupViewModel newInstance(SavedStateHandle savedStateHandle,
      CryptoContext context, InvalidPasswordProvider invalidPasswordProvider,
      DeviceSecretRepository deviceSecretRepository,
      VerifyUnprivatization verifyUnprivatization, SetupPrimaryKeys setupPrimaryKeys,
      OrganizationRepository organizationRepository, ObservabilityManager observabilityManager) {
    return new BackupPasswordSetupViewModel(savedStateHandle, context, invalidPasswordProvider, deviceSecretRepository, verifyUnprivatization, setupPrimaryKeys, organizationRepository, observabilityManager);
  }
}
