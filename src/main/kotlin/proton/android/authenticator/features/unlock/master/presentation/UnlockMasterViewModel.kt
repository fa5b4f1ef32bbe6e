/*
 * Runs a biometric prompt through AuthenticateBiometricUseCase and publishes its result as a
 * one-off event, which the screen acts on and then consumes.
 */
package proton.android.authenticator.features.unlock.master.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import proton.android.authenticator.features.shared.usecases.biometrics.AuthenticateBiometricUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer

/**
 * Asks for biometrics; the app stays locked until the prompt succeeds.
 */
@HiltViewModel
internal class UnlockMasterViewModel @Inject constructor(
    private val authenticateBiometricUseCase: AuthenticateBiometricUseCase
) : ViewModel() {

    private val eventFlow = MutableStateFlow<UnlockMasterEvent>(UnlockMasterEvent.Idle)

    internal val stateFlow: StateFlow<UnlockMasterEvent> = eventFlow.asStateFlow()

    /**
     * The title, subtitle and context are passed to the use case as they are. Each call launches
     * its own prompt, and the last result to arrive overwrites the event.
     */
    internal fun onUnlock(title: String, subtitle: String, context: Context) {
        viewModelScope.launch {
            // Success and Failure are the only Answer cases. Any failure, whatever its reason,
            // becomes OnUnlockFailed.
            eventFlow.value = when (authenticateBiometricUseCase(title, subtitle, context)) {
                is Answer.Success -> UnlockMasterEvent.OnUnlockSucceeded
                is Answer.Failure -> UnlockMasterEvent.OnUnlockFailed
            }
        }
    }

    internal fun onConsumeEvent(event: UnlockMasterEvent) {
        // Only a matching event is cleared, so a result that arrives after the screen handled the
        // previous one is kept.
        eventFlow.update { currentEvent -> if (currentEvent == event) UnlockMasterEvent.Idle else currentEvent }
    }

}
