/*
 * Builds the settings section's state from the primary account. With no primary account it gives
 * LoggedOut. Otherwise it combines that user's user and user-settings streams into LoggedIn.
 * flatMapLatest drops the previous account's streams when the primary changes. stateIn shares one
 * upstream among collectors, starting at Hidden. onEvent queues telemetry under a single group
 * name.
 */
package me.proton.core.accountmanager.presentation.compose.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.getPrimaryAccount
import me.proton.core.accountmanager.presentation.viewmodel.AccountSwitcherViewModel
import me.proton.core.auth.domain.feature.IsFido2Enabled
import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import me.proton.core.user.domain.usecase.ObserveUser
import me.proton.core.usersettings.domain.usecase.ObserveUserSettings
import javax.inject.Inject

/** The account section of settings: the signed-in (primary) user, or none. */
sealed class AccountSettingsViewState {
    /**
     * Hidden is the initial value until the first upstream emission, so the screen draws nothing
     * at first.
     */
    data object Hidden : AccountSettingsViewState()
    data object LoggedOut : AccountSettingsViewState()
    data class LoggedIn(
        val userId: UserId,
        val initials: String,
        val displayName: String,
        val email: String?,
        val securityKeys: Int?
    ) : AccountSettingsViewState()
}

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class AccountSettingsViewModel @Inject constructor(
    accountManager: AccountManager,
    private val isFido2Enabled: IsFido2Enabled,
    private val observeUser: ObserveUser,
    private val observeUserSettings: ObserveUserSettings,
    private val telemetryManager: TelemetryManager
) : ViewModel() {

    val state: StateFlow<AccountSettingsViewState> = accountManager.getPrimaryAccount().flatMapLatest { account ->
        if (account == null) return@flatMapLatest flowOf(AccountSettingsViewState.LoggedOut)
        combine(observeUser(account.userId), observeUserSettings(account.userId)) { user, settings ->
            val name = user?.displayName?.takeIf { it.isNotBlank() } ?: user?.name ?: account.username ?: account.email.orEmpty()
            AccountSettingsViewState.LoggedIn(
                userId = account.userId,
                initials = AccountSwitcherViewModel.initialsOf(name),
                displayName = name,
                email = user?.email ?: account.email,
                securityKeys = settings?.twoFA?.registeredKeys?.size?.takeIf { isFido2Enabled(account.userId) }
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT), AccountSettingsViewState.Hidden)

    /** Counts the taps of the section (usage telemetry of the user). */
    fun onEvent(userId: UserId?, name: String) = telemetryManager.enqueue(userId, TelemetryEvent(TELEMETRY_GROUP, name))

    private companion object {
        // The upstream stays collected for 5 000 ms after the last collector leaves. A collector
        // that comes back within that time gets the current value and not a fresh Hidden.
        const val STOP_TIMEOUT = 5_000L
        const val TELEMETRY_GROUP = "account.any.settings"
    }
}
