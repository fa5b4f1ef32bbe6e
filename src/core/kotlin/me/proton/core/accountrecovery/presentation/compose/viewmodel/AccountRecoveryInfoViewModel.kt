/*
 * Exposes, for the primary account, whether a password reset (account recovery) is under way, with
 * its formatted start and end dates and the time left. It follows the primary user id and, for
 * each id, that user's recovery, mapping every emission to a State. The flow is shared eagerly
 * from creation and starts at None.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecovery
import me.proton.core.user.domain.entity.UserRecovery
import me.proton.core.util.android.datetime.Clock
import me.proton.core.util.android.datetime.DateTimeFormat
import me.proton.core.util.android.datetime.DurationFormat
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

/** The primary account's password reset for the settings screens: its state, start and end dates, time left. */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class AccountRecoveryInfoViewModel @Inject constructor(
    accountManager: AccountManager,
    observeUserRecovery: ObserveUserRecovery,
    private val clock: Clock,
    private val dateTimeFormat: DateTimeFormat,
    private val durationFormat: DurationFormat
) : ViewModel() {

    sealed class State {
        data object None : State()
        data class Info(val recoveryState: UserRecovery.State, val startDate: String, val endDate: String, val remaining: String) : State()
    }

    /**
     * flatMapLatest drops the previous user's recovery when the primary user changes; with no
     * primary user, null gives None. Remaining time is end minus now in seconds, floored at zero
     * and recomputed only on a new emission: end 1000 and now 400 give 600 seconds; now 1200 gives
     * 0.
     */
    val state: StateFlow<State> = accountManager.getPrimaryUserId().flatMapLatest { userId ->
        if (userId == null) flowOf(null) else observeUserRecovery(userId)
    }.map { recovery ->
        if (recovery == null || recovery.state == UserRecovery.State.None) State.None
        else State.Info(
            recovery.state,
            dateTimeFormat.format(recovery.startTime),
            dateTimeFormat.format(recovery.endTime),
            durationFormat.format((recovery.endTime - clock.currentEpochSeconds()).coerceAtLeast(0).seconds)
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State.None)
}
