/*
 * Creates LoginInputPasswordViewModel objects from four providers: SavedStateHandle, LoginFlow,
 * ObservabilityManager and TelemetryManager. The constructor and create() only store them. get()
 * resolves each in that order and calls newInstance, which invokes the view model constructor, so
 * every get() builds a new view model from freshly requested dependencies.
 */
package me.proton.core.auth.presentation.compose;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.LoginFlow;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.telemetry.domain.TelemetryManager;

public final class LoginInputPasswordViewModel_Factory implements Factory<LoginInputPasswordViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LoginFlow> loginFlowProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<TelemetryManager> telemetryManagerProvider;

  public LoginInputPasswordViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoginFlow> loginFlowProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loginFlowProvider = loginFlowProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.telemetryManagerProvider = telemetryManagerProvider;
  }

  @Override
  public LoginInputPasswordViewModel get() {
    // Argument order follows newInstance and the view model constructor. Because the four types
    // differ, a misordering fails to compile instead of passing a wrong object.
    return newInstance(savedStateHandleProvider.get(), loginFlowProvider.get(), observabilityManagerProvider.get(), telemetryManagerProvider.get());
  }

  public static LoginInputPasswordViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<LoginFlow> loginFlowProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    return new LoginInputPasswordViewModel_Factory(savedStateHandleProvider, loginFlowProvider, observabilityManagerProvider, telemetryManagerProvider);
  }

  /**
   * Usable directly when all four dependencies are already in hand. Nothing is checked for null
   * before the constructor runs.
   */
  public static LoginInputPasswordViewModel newInstance(SavedStateHandle savedStateHandle,
      LoginFlow loginFlow, ObservabilityManager observabilityManager,
      TelemetryManager telemetryManager) {
    return new LoginInputPasswordViewModel(savedStateHandle, loginFlow, observabilityManager, telemetryManager);
  }
}
