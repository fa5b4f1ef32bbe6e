/*
 * Builds LoginInputUsernameViewModel objects from six providers: SavedStateHandle, LoginFlow,
 * CoroutineScopeProvider, ChallengeManager, ObservabilityManager and TelemetryManager. Nothing is
 * resolved when the factory is built. get() requests all six in that order and passes them to
 * newInstance, which calls the constructor, so each get() returns a new view model.
 */
package me.proton.core.auth.presentation.compose;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.LoginFlow;
import me.proton.core.challenge.domain.ChallengeManager;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.telemetry.domain.TelemetryManager;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class LoginInputUsernameViewModel_Factory implements Factory<LoginInputUsernameViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LoginFlow> loginFlowProvider;

  /**
   * Unlike the other fields, this one lacks the Provider suffix, but it still holds a Provider.
   * Calling get() on it yields the CoroutineScopeProvider handed to the view model as its
   * scopeProvider argument.
   */
  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<ChallengeManager> challengeManagerProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<TelemetryManager> telemetryManagerProvider;

  public LoginInputUsernameViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoginFlow> loginFlowProvider, Provider<CoroutineScopeProvider> scopeProvider,
      Provider<ChallengeManager> challengeManagerProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loginFlowProvider = loginFlowProvider;
    this.scopeProvider = scopeProvider;
    this.challengeManagerProvider = challengeManagerProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.telemetryManagerProvider = telemetryManagerProvider;
  }

  @Override
  public LoginInputUsernameViewModel get() {
    // The six arguments match newInstance's parameter order. All six types differ, so a reordering
    // is caught at compile time.
    return newInstance(savedStateHandleProvider.get(), loginFlowProvider.get(), scopeProvider.get(), challengeManagerProvider.get(), observabilityManagerProvider.get(), telemetryManagerProvider.get());
  }

  /**
   * Returns a new factory on every call. Two factories built from the same providers still produce
   * separate view models.
   */
  public static LoginInputUsernameViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<LoginFlow> loginFlowProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<ChallengeManager> challengeManagerProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    return new LoginInputUsernameViewModel_Factory(savedStateHandleProvider, loginFlowProvider, scopeProvider, challengeManagerProvider, observabilityManagerProvider, telemetryManagerProvider);
  }

  /**
   * A static path for callers holding all six dependencies. Arguments reach the constructor
   * unchanged and without null checks.
   */
  public static LoginInputUsernameViewModel newInstance(SavedStateHandle savedStateHandle,
      LoginFlow loginFlow, CoroutineScopeProvider scopeProvider,
      ChallengeManager challengeManager, ObservabilityManager observabilityManager,
      TelemetryManager telemetryManager) {
    return new LoginInputUsernameViewModel(savedStateHandle, loginFlow, scopeProvider, challengeManager, observabilityManager, telemetryManager);
  }
}
