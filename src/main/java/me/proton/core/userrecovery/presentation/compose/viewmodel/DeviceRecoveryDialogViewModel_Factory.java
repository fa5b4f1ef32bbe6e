/*
 * Builds DeviceRecoveryDialogViewModel objects for Dagger from three Providers: a
 * SavedStateHandle, the ObserveUser use case and an ObservabilityManager. The constructor and
 * create only keep the Providers. Each get() resolves all three and passes them to newInstance,
 * which calls the view model's constructor.
 */
package me.proton.core.userrecovery.presentation.compose.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.user.domain.usecase.ObserveUser;

public final class DeviceRecoveryDialogViewModel_Factory implements Factory<DeviceRecoveryDialogViewModel> {
  /**
   * A SavedStateHandle belongs to one view model, so its Provider has to be resolved for each new
   * instance rather than once when the factory is created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ObserveUser> observeUserProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public DeviceRecoveryDialogViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveUser> observeUserProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.observeUserProvider = observeUserProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public DeviceRecoveryDialogViewModel get() {
    // Each call resolves all three Providers in constructor order and yields a new view model. The
    // factory keeps no reference to the view models it has built.
    return newInstance(savedStateHandleProvider.get(), observeUserProvider.get(), observabilityManagerProvider.get());
  }

  public static DeviceRecoveryDialogViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ObserveUser> observeUserProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new DeviceRecoveryDialogViewModel_Factory(savedStateHandleProvider, observeUserProvider, observabilityManagerProvider);
  }

  /**
   * Takes values that are already resolved, so the caller decides which SavedStateHandle the view
   * model gets.
   */
  public static DeviceRecoveryDialogViewModel newInstance(SavedStateHandle savedStateHandle,
      ObserveUser observeUser, ObservabilityManager observabilityManager) {
    return new DeviceRecoveryDialogViewModel(savedStateHandle, observeUser, observabilityManager);
  }
}
