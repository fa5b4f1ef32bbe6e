/*
 * Builds BackupPasswordInputViewModel for Dagger from eight Providers, including the Android
 * Context, the SavedStateHandle and several auth-device, passphrase and user dependencies. The
 * constructor or create() only stores the providers. Each get() then resolves all eight, in the
 * same order as newInstance's parameters, and passes them on to the ViewModel constructor. No
 * instance is kept, so every get() yields a separate ViewModel.
 */
package me.proton.core.auth.presentation.compose.sso;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthDeviceRepository;
import me.proton.core.auth.domain.repository.DeviceSecretRepository;
import me.proton.core.auth.domain.usecase.sso.ActivateAuthDevice;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.user.domain.UserManager;
import me.proton.core.user.domain.repository.PassphraseRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupPasswordInputViewModel_Factory implements Factory<BackupPasswordInputViewModel> {
  // Each field is a Provider, not a value. A dependency is therefore obtained only when get()
  // runs, and it may differ between calls if its binding is unscoped.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ActivateAuthDevice> activateAuthDeviceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PassphraseRepository> passphraseRepositoryProvider;

  private final Provider<DeviceSecretRepository> deviceSecretRepositoryProvider;

  private final Provider<AuthDeviceRepository> authDeviceRepositoryProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  // Only stores the eight providers and calls none of them, so building the factory never triggers
  // resolution of a dependency.
  public BackupPasswordInputViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<ActivateAuthDevice> activateAuthDeviceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<DeviceSecretRepository> deviceSecretRepositoryProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.activateAuthDeviceProvider = activateAuthDeviceProvider;
    this.userManagerProvider = userManagerProvider;
    this.passphraseRepositoryProvider = passphraseRepositoryProvider;
    this.deviceSecretRepositoryProvider = deviceSecretRepositoryProvider;
    this.authDeviceRepositoryProvider = authDeviceRepositoryProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  // Calls get() on all eight providers before the constructor runs. A provider that throws stops
  // the whole call, and no ViewModel is built.
  @Override
  public BackupPasswordInputViewModel get() {
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), activateAuthDeviceProvider.get(), userManagerProvider.get(), passphraseRepositoryProvider.get(), deviceSecretRepositoryProvider.get(), authDeviceRepositoryProvider.get(), observabilityManagerProvider.get());
  }

  // Works like the constructor and returns a new factory on each call. The key factories' create()
  // returns one shared instance instead.
  public static BackupPasswordInputViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<ActivateAuthDevice> activateAuthDeviceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<DeviceSecretRepository> deviceSecretRepositoryProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new BackupPasswordInputViewModel_Factory(savedStateHandleProvider, contextProvider, activateAuthDeviceProvider, userManagerProvider, passphraseRepositoryProvider, deviceSecretRepositoryProvider, authDeviceRepositoryProvider, observabilityManagerProvider);
  }

  // Passes the given values straight to the ViewModel constructor in the same order, with no null
  // checks or wrapping. Use it where the values are already at hand.
  public static BackupPasswordInputViewModel newInstance(SavedStateHandle savedStateHandle,
      Context context, ActivateAuthDevice activateAuthDevice, UserManager userManager,
      PassphraseRepository passphraseRepository, DeviceSecretRepository deviceSecretRepository,
      AuthDeviceRepository authDeviceRepository, ObservabilityManager observabilityManager) {
    return new BackupPasswordInputViewModel(savedStateHandle, context, activateAuthDevice, userManager, passphraseRepository, deviceSecretRepository, authDeviceRepository, observabilityManager);
  }
}
