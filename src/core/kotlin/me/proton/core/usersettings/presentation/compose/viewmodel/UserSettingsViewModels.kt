/*
 * Two view models for settings screens. UserSettingsViewModel follows the primary account: its
 * settings flow switches to the new user whenever the primary user changes, and it is merged with
 * the last update error into one State. That State starts eagerly, so it holds a value before
 * anyone collects. SecurityKeysInfoViewModel reads a user id from its saved state and exposes the
 * names of that user's registered security keys.
 */
package me.proton.core.usersettings.presentation.compose.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.domain.entity.UserId
import me.proton.core.usersettings.domain.entity.UserSettings
import me.proton.core.usersettings.domain.usecase.ObserveRegisteredSecurityKeys
import me.proton.core.usersettings.domain.usecase.ObserveUserSettings
import me.proton.core.usersettings.domain.usecase.PerformUpdateCrashReports
import me.proton.core.usersettings.domain.usecase.PerformUpdateTelemetry
import javax.inject.Inject

/** The primary user's crash-report and telemetry consent, and their change. */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class UserSettingsViewModel @Inject constructor(
    private val accountManager: AccountManager,
    observeUserSettings: ObserveUserSettings,
    private val performUpdateCrashReports: PerformUpdateCrashReports,
    private val performUpdateTelemetry: PerformUpdateTelemetry
) : ViewModel() {

    /**
     * settings is null while there is no primary user or nothing is stored for them; error is the
     * outcome of the latest update.
     */
    data class State(val settings: UserSettings? = null, val error: Throwable? = null)

    private val error = MutableStateFlow<Throwable?>(null)

    /**
     * flatMapLatest cancels the previous user's settings flow when the primary user changes; with
     * no primary user it emits null.
     */
    val state: StateFlow<State> = combine(
        accountManager.getPrimaryUserId().flatMapLatest { userId -> userId?.let { observeUserSettings(it) } ?: flowOf(null) },
        error
    ) { settings, error -> State(settings, error) }.stateIn(viewModelScope, SharingStarted.Eagerly, State())

    fun updateCrashReports(isEnabled: Boolean) = update { performUpdateCrashReports(it, isEnabled) }

    fun updateTelemetry(isEnabled: Boolean) = update { performUpdateTelemetry(it, isEnabled) }

    /**
     * The primary user id is read once, when the update runs, and may be null. error becomes null
     * on success, so a successful update clears an earlier failure.
     */
    private fun update(block: suspend (UserId?) -> Unit) = viewModelScope.launch {
        error.value = runCatching { block(accountManager.getPrimaryUserId().first()) }.exceptionOrNull()
    }
}

/** The security keys the user ([ARG_USER_ID]) registered. */
@HiltViewModel
class SecurityKeysInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    observeRegisteredSecurityKeys: ObserveRegisteredSecurityKeys
) : ViewModel() {

    /**
     * requireNotNull throws when the id is absent. null means no list has arrived yet, while an
     * empty list means the user registered no keys.
     */
    val keyNames: StateFlow<List<String>?> =
        observeRegisteredSecurityKeys(UserId(requireNotNull(savedStateHandle.get<String>(ARG_USER_ID))), refresh = true)
            .map { keys -> keys.map { it.name } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    companion object {
        // SecurityKeysActivity.intent puts the user id under this key, so the activity's intent
        // extras must keep using it.
        const val ARG_USER_ID = "arg.userId"
    }
}
