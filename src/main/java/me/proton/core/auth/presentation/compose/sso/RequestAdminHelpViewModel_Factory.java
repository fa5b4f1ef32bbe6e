/*
 * Builds RequestAdminHelpViewModel objects from five providers: a saved-state handle, an auth
 * device repository, a device secret repository, an organization repository and an observability
 * manager. The constructor and create() only store the providers and call none of them. Each get()
 * pulls one value from every provider and hands them to newInstance, which calls the view model
 * constructor. newInstance can also be called directly with values already in hand, skipping the
 * providers.
 */
package me.proton.core.auth.presentation.compose.sso;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthDeviceRepository;
import me.proton.core.auth.domain.repository.DeviceSecretRepository;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.usersettings.domain.repository.OrganizationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RequestAdminHelpViewModel_Factory implements Factory<RequestAdminHelpViewModel> {
  // The dependencies are kept as providers rather than values, so nothing is resolved until get()
  // runs, and each get() resolves them again.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AuthDeviceRepository> authDeviceRepositoryProvider;

  private final Provider<DeviceSecretRepository> deviceSecretRepositoryProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public RequestAdminHelpViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider,
      Provider<DeviceSecretRepository> deviceSecretRepositoryProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.authDeviceRepositoryProvider = authDeviceRepositoryProvider;
    this.deviceSecretRepositoryProvider = deviceSecretRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public RequestAdminHelpViewModel get() {
    // Values are fetched in constructor parameter order on every call. Whether two built view
    // models share a repository object depends only on what each provider returns.
    return newInstance(savedStateHandleProvider.get(), authDeviceRepositoryProvider.get(), deviceSecretRepositoryProvider.get(), organizationRepositoryProvider.get(), observabilityManagerProvider.get());
  }

  // Returns a new factory on every call, unlike the key factories, which share one instance,
  // because each factory holds its own set of providers.
  public static RequestAdminHelpViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider,
      Provider<DeviceSecretRepository> deviceSecretRepositoryProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new RequestAdminHelpViewModel_Factory(savedStateHandleProvider, authDeviceRepositoryProvider, deviceSecretRepositoryProvider, organizationRepositoryProvider, observabilityManagerProvider);
  }

  // Passes the arguments straight to the constructor in positional order without checking them, so
  // this order must match the RequestAdminHelpViewModel constructor's.
  public static RequestAdminHelpViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthDeviceRepository authDeviceRepository, DeviceSecretRepository deviceSecretRepository,
      OrganizationRepository organizationRepository, ObservabilityManager observabilityManager) {
    return new RequestAdminHelpViewModel(savedStateHandle, authDeviceRepository, deviceSecretRepository, organizationRepository, observabilityManager);
  }
}
