/*
 * A recovery e-mail or phone number is checked during sign-up. RecoveryMethodViewModel holds the
 * chosen type and a trimmed destination. validateRecoveryDestination turns them into a
 * SignupViewModel.RecoveryMethod through the API's e-mail or phone check, or into Success(null)
 * when nothing was typed, and reports to telemetry either the skip or the type tried.
 * RecoverySMSViewModel holds the phone number's country, starting from the device default.
 * TermsConditionsViewModel reads the network status on demand.
 */
package me.proton.core.auth.presentation.viewmodel.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.auth.domain.usecase.signup.ValidateEmail
import me.proton.core.auth.domain.usecase.signup.ValidatePhone
import me.proton.core.country.domain.entity.Country
import me.proton.core.country.domain.usecase.DefaultCountry
import me.proton.core.network.domain.NetworkManager
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import javax.inject.Inject

/** The recovery method the user types (an e-mail or a phone number), checked by the API; none skips it. */
@HiltViewModel
class RecoveryMethodViewModel @Inject constructor(
    private val validateEmail: ValidateEmail,
    private val validatePhone: ValidatePhone,
    private val telemetryManager: TelemetryManager
) : ViewModel() {

    /**
     * The type picks the validator and the RecoveryMethod subtype, and its lowercased name ends
     * the telemetry event, e.g. "user.recovery_method.sms".
     */
    enum class Type { Email, Sms }

    sealed class State {
        data object Idle : State()
        data object Processing : State()
        /** The method to keep (null: none given). */
        data class Success(val method: SignupViewModel.RecoveryMethod?) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Starts as Email; changed only through setActiveRecoveryMethod.
     */
    var type: Type = Type.Email
        private set
    /**
     * Both setters trim it, so an entry of only spaces becomes empty and counts as a skip.
     */
    private var destination: String = ""

    /**
     * destination defaults to "", so switching type without one clears the previous entry.
     */
    fun setActiveRecoveryMethod(type: Type, destination: String = "") {
        this.type = type
        this.destination = destination.trim()
    }

    fun setDestination(destination: String) {
        this.destination = destination.trim()
    }

    fun validateRecoveryDestination() = viewModelScope.launch {
        // A local copy, so the value validated is the same one put into the RecoveryMethod even if
        // setDestination runs while the API call is suspended.
        val destination = destination
        // Nothing to check: Success(null) at once, with no Processing state and no API call.
        if (destination.isEmpty()) {
            telemetryManager.enqueue(null, TelemetryEvent(TELEMETRY_GROUP, "user.recovery_method.skipped"))
            mutableState.value = State.Success(null)
            return@launch
        }
        mutableState.value = State.Processing
        mutableState.value = runCatching {
            when (type) {
                // The validator's result is discarded: a return means valid and a throw becomes
                // Error; the same holds for the phone branch.
                Type.Email -> validateEmail(destination).let { SignupViewModel.RecoveryMethod.Email(destination) }
                Type.Sms -> validatePhone(destination).let { SignupViewModel.RecoveryMethod.Phone(destination) }
            }
        }.fold({ State.Success(it) }, { State.Error(it) })
        // Sent after Success or Error alike, so it counts attempts per type, not successes.
        telemetryManager.enqueue(null, TelemetryEvent(TELEMETRY_GROUP, "user.recovery_method.${type.name.lowercase()}"))
    }

    fun onErrorShown() {
        // Only an Error is cleared, so a Success not yet handled stays.
        if (mutableState.value is State.Error) mutableState.value = State.Idle
    }

    private companion object {
        const val TELEMETRY_GROUP = "account.any.signup"
    }
}

/** The country a recovery phone number is in, the device's by default. */
@HiltViewModel
class RecoverySMSViewModel @Inject constructor(private val defaultCountry: DefaultCountry) : ViewModel() {

    private val mutableCountry = MutableStateFlow<Country?>(null)
    val country: StateFlow<Country?> = mutableCountry.asStateFlow()

    init {
        // The default is fetched once, when the view model is created; country stays null until it
        // arrives.
        viewModelScope.launch { if (mutableCountry.value == null) mutableCountry.value = defaultCountry() }
    }

    fun setCountry(country: Country) {
        mutableCountry.value = country
    }
}

/** Whether the terms (a web page) can be loaded: the network's status. */
@HiltViewModel
class TermsConditionsViewModel @Inject constructor(private val networkManager: NetworkManager) : ViewModel() {
    /**
     * Asked on each read, never cached, so it gives the status at the time of the call.
     */
    val isConnected: Boolean get() = networkManager.isConnectedToNetwork()
}
