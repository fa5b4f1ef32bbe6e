/*
 * Three view models check a name picked during sign-up and publish the outcome as a
 * ChooseAddressState. Each check sets Processing, calls AccountAvailability, then sets Available
 * with the trimmed name (and the domain for a new address) or Error with whatever was thrown. It
 * then records success or failure through ObservabilityManager. The internal-email model loads its
 * domains once, when it is created. The external-email model checks the address's form on the
 * device before the API, and keeps the typed address in the saved state.
 */
package me.proton.core.auth.presentation.viewmodel.signup

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.auth.domain.usecase.AccountAvailability
import me.proton.core.auth.presentation.R
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import javax.inject.Inject

/** Where a choose-address screen stands: the name it checks, and whether the API takes it. */
sealed class ChooseAddressState {
    data object Idle : ChooseAddressState()
    data object Processing : ChooseAddressState()
    /** The domains a new address may use. */
    data class Domains(val domains: List<String>) : ChooseAddressState()
    /**
     * domain stays null for a username-only name and for an external e-mail, since only the
     * internal-email check passes one.
     */
    data class Available(val name: String, val domain: String? = null) : ChooseAddressState()
    data class Error(val error: Throwable) : ChooseAddressState()
}

/**
 * One event per check, with a "status" of "success" or "failure"; callers pass whether the state
 * just set is Available.
 */
private fun ObservabilityManager.enqueueCheck(name: String, success: Boolean) =
    enqueue(ObservabilityEvent(name, mapOf("status" to if (success) "success" else "failure")))

/** A username (of a username-only account) the API takes. */
@HiltViewModel
class ChooseUsernameViewModel @Inject constructor(
    private val accountAvailability: AccountAvailability,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    private val mutableState = MutableStateFlow<ChooseAddressState>(ChooseAddressState.Idle)
    val state: StateFlow<ChooseAddressState> = mutableState.asStateFlow()

    fun checkUsername(username: String) = viewModelScope.launch {
        mutableState.value = ChooseAddressState.Processing
        // No user id is passed; a return from checkUsername counts as available, and any
        // exception, the API's refusal included, becomes Error. The name is trimmed both for the
        // check and for the state, so "  alice " is checked and kept as "alice".
        mutableState.value = runCatching { accountAvailability.checkUsername(null, username.trim()) }
            .fold({ ChooseAddressState.Available(username.trim()) }, { ChooseAddressState.Error(it) })
        // Sent after the state is set, so it counts this check's outcome.
        observabilityManager.enqueueCheck(METRIC, mutableState.value is ChooseAddressState.Available)
    }

    private companion object {
        const val METRIC = "android_core_signup_usernameAvailability_total_v1"
    }
}

/** A username on one of the API's domains (a new address) the API takes. */
@HiltViewModel
class ChooseInternalEmailViewModel @Inject constructor(
    private val accountAvailability: AccountAvailability,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    private val mutableState = MutableStateFlow<ChooseAddressState>(ChooseAddressState.Idle)
    val state: StateFlow<ChooseAddressState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs once, at creation; a failure leaves Error, and nothing in this class loads the
            // domains again.
            mutableState.value = runCatching { accountAvailability.getDomains(null) }
                .fold({ ChooseAddressState.Domains(it) }, { ChooseAddressState.Error(it) })
        }
    }

    /**
     * The domain is not checked here, only carried into Available.
     */
    fun checkUsername(username: String, domain: String) = viewModelScope.launch {
        mutableState.value = ChooseAddressState.Processing
        mutableState.value = runCatching { accountAvailability.checkUsername(null, username.trim()) }
            .fold({ ChooseAddressState.Available(username.trim(), domain) }, { ChooseAddressState.Error(it) })
        observabilityManager.enqueueCheck(METRIC, mutableState.value is ChooseAddressState.Available)
    }

    private companion object {
        /**
         * Same metric name as the username-only check, so both report to one metric.
         */
        const val METRIC = "android_core_signup_usernameAvailability_total_v1"
    }
}

/** An e-mail address the user has, well formed and not yet an account's (kept if the screen is recreated). */
@HiltViewModel
class ChooseExternalEmailViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val accountAvailability: AccountAvailability,
    private val observabilityManager: ObservabilityManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val mutableState = MutableStateFlow<ChooseAddressState>(ChooseAddressState.Idle)
    val state: StateFlow<ChooseAddressState> = mutableState.asStateFlow()

    /**
     * Kept in the SavedStateHandle so it survives the screen's recreation; "" when nothing is
     * stored yet.
     */
    var email: String
        get() = savedStateHandle[KEY_EMAIL] ?: ""
        set(value) = savedStateHandle.set(KEY_EMAIL, value)

    fun checkExternalEmail(email: String) = viewModelScope.launch {
        // Stored before the check, so the typed address is kept even when the check fails.
        this@ChooseExternalEmailViewModel.email = email.trim()
        mutableState.value = ChooseAddressState.Processing
        mutableState.value = runCatching {
            // A malformed address, e.g. "name@", fails require with the localized message as an
            // IllegalArgumentException, which ends in Error without any API call.
            require(Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) { context.getString(R.string.auth_signup_invalid_email) }
            accountAvailability.checkExternalEmail(email.trim())
        }.fold({ ChooseAddressState.Available(email.trim()) }, { ChooseAddressState.Error(it) })
        observabilityManager.enqueueCheck(METRIC, mutableState.value is ChooseAddressState.Available)
    }

    private companion object {
        const val KEY_EMAIL = "email"
        const val METRIC = "android_core_signup_emailAvailability_total_v1"
    }
}
