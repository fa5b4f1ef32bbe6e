/*
 * Produces DeviceSecretViewModel instances for Dagger from twelve dependency providers. The
 * constructor and create() only keep the providers. Each get() resolves all twelve and passes them
 * to newInstance, which calls the constructor: a SavedStateHandle, the account workflow handler,
 * user and passphrase access, CreateAuthDevice, CheckOtherDevices, AssociateAuthDevice,
 * ActivateAuthDevice, PostLoginSsoAccountSetup, the device-secret and auth-device repositories,
 * and an ObservabilityManager. Nothing is cached between calls, so each get() yields a new view
 * model.
 */
package me.proton.core.auth.presentation.compose;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountWorkflowHandler;
import me.proton.core.auth.domain.repository.AuthDeviceRepository;
import me.proton.core.auth.domain.repository.DeviceSecretRepository;
import me.proton.core.auth.domain.usecase.PostLoginSsoAccountSetup;
import me.proton.core.auth.domain.usecase.sso.ActivateAuthDevice;
import me.proton.core.auth.domain.usecase.sso.AssociateAuthDevice;
import me.proton.core.auth.domain.usecase.sso.CheckOtherDevices;
import me.proton.core.auth.domain.usecase.sso.CreateAuthDevice;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.user.domain.UserManager;
import me.proton.core.user.domain.repository.PassphraseRepository;

public final class DeviceSecretViewModel_Factory implements Factory<DeviceSecretViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Despite the shorter name, this holds a Provider of AccountWorkflowHandler, and its result
   * becomes the accountWorkflow parameter of newInstance.
   */
  private final Provider<AccountWorkflowHandler> accountWorkflowProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PassphraseRepository> passphraseRepositoryProvider;

  private final Provider<CreateAuthDevice> createAuthDeviceProvider;

  private final Provider<CheckOtherDevices> checkOtherDevicesProvider;

  private final Provider<AssociateAuthDevice> associateAuthDeviceProvider;

  private final Provider<ActivateAuthDevice> activateAuthDeviceProvider;

  private final Provider<PostLoginSsoAccountSetup> postLoginSsoAccountSetupProvider;

  private final Provider<DeviceSecretRepository> deviceSecretRepositoryProvider;

  private final Provider<AuthDeviceRepository> authDeviceRepositoryProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  /**
   * Stores the twelve providers without calling any of them, so building the factory never creates
   * a dependency. The parameter order matches the view model's constructor order.
   */
  public DeviceSecretViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<CreateAuthDevice> createAuthDeviceProvider,
      Provider<CheckOtherDevices> checkOtherDevicesProvider,
      Provider<AssociateAuthDevice> associateAuthDeviceProvider,
      Provider<ActivateAuthDevice> activateAuthDeviceProvider,
      Provider<PostLoginSsoAccountSetup> postLoginSsoAccountSetupProvider,
      Provider<DeviceSecretRepository> deviceSecretRepositoryProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountWorkflowProvider = accountWorkflowProvider;
    this.userManagerProvider = userManagerProvider;
    this.passphraseRepositoryProvider = passphraseRepositoryProvider;
    this.createAuthDeviceProvider = createAuthDeviceProvider;
    this.checkOtherDevicesProvider = checkOtherDevicesProvider;
    this.associateAuthDeviceProvider = associateAuthDeviceProvider;
    this.activateAuthDeviceProvider = activateAuthDeviceProvider;
    this.postLoginSsoAccountSetupProvider = postLoginSsoAccountSetupProvider;
    this.deviceSecretRepositoryProvider = deviceSecretRepositoryProvider;
    this.authDeviceRepositoryProvider = authDeviceRepositoryProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public DeviceSecretViewModel get() {
    // Resolves the providers left to right, from savedStateHandleProvider to
    // observabilityManagerProvider, so a provider that throws stops the call before the view model
    // is built. Each argument position lines up with newInstance's parameter list. All twelve
    // types differ, so a misordered argument fails to compile rather than passing a wrong object.
    return newInstance(savedStateHandleProvider.get(), accountWorkflowProvider.get(), userManagerProvider.get(), passphraseRepositoryProvider.get(), createAuthDeviceProvider.get(), checkOtherDevicesProvider.get(), associateAuthDeviceProvider.get(), activateAuthDeviceProvider.get(), postLoginSsoAccountSetupProvider.get(), deviceSecretRepositoryProvider.get(), authDeviceRepositoryProvider.get(), observabilityManagerProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor. It returns a new factory on every call,
   * unlike the KeyModule factories in this package, which hand out one shared instance.
   */
  public static DeviceSecretViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountWorkflowHandler> accountWorkflowProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<CreateAuthDevice> createAuthDeviceProvider,
      Provider<CheckOtherDevices> checkOtherDevicesProvider,
      Provider<AssociateAuthDevice> associateAuthDeviceProvider,
      Provider<ActivateAuthDevice> activateAuthDeviceProvider,
      Provider<PostLoginSsoAccountSetup> postLoginSsoAccountSetupProvider,
      Provider<DeviceSecretRepository> deviceSecretRepositoryProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new DeviceSecretViewModel_Factory(savedStateHandleProvider, accountWorkflowProvider, userManagerProvider, passphraseRepositoryProvider, createAuthDeviceProvider, checkOtherDevicesProvider, associateAuthDeviceProvider, activateAuthDeviceProvider, postLoginSsoAccountSetupProvider, deviceSecretRepositoryProvider, authDeviceRepositoryProvider, observabilityManagerProvider);
  }

  /**
   * Lets code that already holds the twelve dependencies build a DeviceSecretViewModel directly,
   * bypassing the providers. get() funnels through here, so this is the single place where this
   * factory invokes the constructor.
   */
  public static DeviceSecretViewModel newInstance(SavedStateHandle savedStateHandle,
      AccountWorkflowHandler accountWorkflow, UserManager userManager,
      PassphraseRepository passphraseRepository, CreateAuthDevice createAuthDevice,
      CheckOtherDevices checkOtherDevices, AssociateAuthDevice associateAuthDevice,
      ActivateAuthDevice activateAuthDevice, PostLoginSsoAccountSetup postLoginSsoAccountSetup,
      DeviceSecretRepository deviceSecretRepository, AuthDeviceRepository authDeviceRepository,
      ObservabilityManager observabilityManager) {
    // Passes its arguments through unchanged and in declared order. No null checks are made here,
    // so whatever the caller supplies reaches the view model constructor.
    return new DeviceSecretViewModel(savedStateHandle, accountWorkflow, userManager, passphraseRepository, createAuthDevice, checkOtherDevices, associateAuthDevice, activateAuthDevice, postLoginSsoAccountSetup, deviceSecretRepository, authDeviceRepository, observabilityManager);
  }
}
