/*
 * Runs the signed-in device's side of device migration as a small state machine that the screen
 * observes through state. onStart asks the screen to confirm the user with the strong
 * authenticators that are available. onVerified then either opens the scanner or returns to Idle.
 * onQrScanned decodes the scanned code and pushes this user's session fork to the other device.
 * Cancelling the scan or failing the check both return to Idle, so the flow can start again from
 * onStart.
 */
package me.proton.core.devicemigration.presentation.intro

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.biometric.data.StrongAuthenticatorsResolver
import me.proton.core.biometric.domain.BiometricAuthenticator
import me.proton.core.devicemigration.domain.usecase.DecodeEdmCode
import me.proton.core.devicemigration.domain.usecase.PushEdmSessionFork
import me.proton.core.devicemigration.presentation.DeviceMigrationActivity
import me.proton.core.devicemigration.presentation.R
import me.proton.core.domain.arch.ErrorMessageContext
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent

/** Signing another device in: confirm with the screen lock, scan its code, offer it the session. */
@HiltViewModel
class SignInIntroViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val decodeEdmCode: DecodeEdmCode,
    private val errorMessageContext: ErrorMessageContext,
    private val observabilityManager: ObservabilityManager,
    private val product: Product,
    private val pushEdmSessionFork: PushEdmSessionFork,
    savedStateHandle: SavedStateHandle,
    private val strongAuthenticatorsResolver: StrongAuthenticatorsResolver
) : ViewModel() {

    sealed interface State {
        data object Idle : State
        /**
         * Carries the authenticators the screen should accept for the confirmation step.
         */
        data class Verify(val authenticators: Set<BiometricAuthenticator>) : State
        data object LaunchScanner : State
        data object Loading : State
        data class SignedInSuccessfully(val userId: UserId) : State
        /**
         * The message may be null when the error context has nothing to show for a failure.
         */
        data class Error(val message: String?) : State
    }

    /**
     * Read once, when the view model is built. If the screen does not pass the user id argument,
     * requireNotNull throws and the view model is not created.
     */
    private val userId = UserId(requireNotNull(savedStateHandle.get<String>(DeviceMigrationActivity.ARG_USER_ID)))
    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state = mutableState.asStateFlow()

    fun onStart() {
        mutableState.value = State.Verify(strongAuthenticatorsResolver())
    }

    fun onVerified(success: Boolean) {
        // A failed or cancelled confirmation drops back to Idle. The scanner opens only after a
        // successful one.
        mutableState.value = if (success) State.LaunchScanner else State.Idle
    }

    fun onScanCancelled() {
        mutableState.value = State.Idle
    }

    /**
     * Every run ends in one of two states. A code that cannot be decoded gives Error with a fixed
     * invalid-code message. Otherwise any failure of the push becomes Error with a user message
     * that may be null.
     */
    fun onQrScanned(code: String) = viewModelScope.launch {
        mutableState.value = State.Loading
        val params = decodeEdmCode(code)
        mutableState.value = if (params == null) {
            State.Error(context.getString(R.string.devicemigration_invalid_code))
        } else {
            runCatching { pushEdmSessionFork(userId, params) }.fold(
                onSuccess = { State.SignedInSuccessfully(userId) },
                onFailure = { State.Error(errorMessageContext.getUserMessage(it)) }
            )
        }
        // The metric status is read from the state just set. Only a completed push counts as
        // success; both invalid codes and push failures count as failure.
        val status = if (mutableState.value is State.SignedInSuccessfully) "success" else "failure"
        observabilityManager.enqueue(ObservabilityEvent("android_core_edm_origin_fork_total", mapOf("status" to status, "product" to product.name)))
    }
}
