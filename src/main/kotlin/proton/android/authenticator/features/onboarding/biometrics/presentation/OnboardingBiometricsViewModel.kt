/*
 * Joins the device's biometric availability with a pending navigation event into one StateFlow,
 * and runs the enable and skip actions in viewModelScope. Both actions end in finishOnboarding,
 * which writes Step.Home before it publishes the event, so the screen navigates only after the
 * step is stored. A prompt that does not succeed changes nothing and publishes no event, so the
 * user stays on the screen. The screen must call onConsumeEvent after acting on an event;
 * otherwise the event stays in the state.
 */
package proton.android.authenticator.features.onboarding.biometrics.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsAppLockType
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase
import proton.android.authenticator.features.shared.usecases.biometrics.AuthenticateBiometricUseCase
import proton.android.authenticator.features.shared.usecases.biometrics.ObserveBiometricUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.features.shared.usecases.steps.UpdateStepUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer

/**
 * The last onboarding step: it turns the biometric lock on once a prompt succeeds, or goes on without it. Either
 * way onboarding is over: the next start opens home.
 */
@HiltViewModel
internal class OnboardingBiometricsViewModel @Inject constructor(
    observeBiometricUseCase: ObserveBiometricUseCase,
    private val authenticateBiometricUseCase: AuthenticateBiometricUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val updateAppLockStateUseCase: UpdateAppLockStateUseCase,
    private val updateStepUseCase: UpdateStepUseCase
) : ViewModel() {

    /**
     * Starts at Idle. A MutableStateFlow skips a value equal to the current one, so setting the
     * same event twice in a row emits only once.
     */
    private val eventFlow = MutableStateFlow<OnboardingBiometricsEvent>(OnboardingBiometricsEvent.Idle)

    /**
     * Until the biometric flow first emits, availability reads as false, so the screen first shows
     * only the skip button.
     */
    internal val stateFlow: StateFlow<OnboardingBiometricsState> = combine(
        observeBiometricUseCase(),
        eventFlow
    ) { biometric, event ->
        OnboardingBiometricsState(isBiometricAvailable = biometric.isAvailable, event = event)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000),
        initialValue = OnboardingBiometricsState(isBiometricAvailable = false, event = OnboardingBiometricsEvent.Idle)
    )

    /**
     * Only Answer.Success goes on. Any other answer leaves the settings, the lock state and the
     * step untouched.
     */
    internal fun onEnableBiometrics(title: String, subtitle: String, context: Context) {
        viewModelScope.launch {
            if (authenticateBiometricUseCase(title, subtitle, context) is Answer.Success) {
                // Reads the stored settings once. If none are stored yet, it starts from
                // Settings.Default, and copy keeps every field except appLockType.
                val settings = observeSettingsUseCase().first() ?: Settings.Default
                updateSettingsUseCase(settings.copy(appLockType = SettingsAppLockType.Biometric))
                // Just authenticated: the lock turned on now must not ask again before home.
                updateAppLockStateUseCase(AppLockState.Unlocked)
                // Runs last, after the lock type and the unlocked state are written, so home opens
                // with biometrics already on and unlocked.
                finishOnboarding(OnboardingBiometricsEvent.OnNavigateToHome)
            }
        }
    }

    internal fun onSkip() {
        viewModelScope.launch { finishOnboarding(OnboardingBiometricsEvent.OnNavigateToNoBiometrics) }
    }

    /**
     * Goes back to Idle only if the pending event is still the one that was handled, so an event
     * set in the meantime is kept. update applies this check atomically.
     */
    internal fun onConsumeEvent(event: OnboardingBiometricsEvent) {
        eventFlow.update { currentEvent -> if (currentEvent == event) OnboardingBiometricsEvent.Idle else currentEvent }
    }

    private suspend fun finishOnboarding(event: OnboardingBiometricsEvent) {
        updateStepUseCase(Step.Home)
        eventFlow.value = event
    }

}
