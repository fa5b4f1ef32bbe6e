/*
 * Looks up the account the other device was just signed into, so the success screen can name it.
 * The user id comes from the screen's arguments. A single lookup runs as soon as the view model is
 * created, and its result replaces the initial Loading state.
 */
package me.proton.core.devicemigration.presentation.success

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import me.proton.core.devicemigration.presentation.DeviceMigrationActivity
import me.proton.core.domain.arch.ErrorMessageContext
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.UserManager

/** The other device is signed in: as whom. */
@HiltViewModel
class OriginSuccessViewModel @Inject constructor(
    private val errorMessageContext: ErrorMessageContext,
    savedStateHandle: SavedStateHandle,
    private val userManager: UserManager
) : ViewModel() {

    sealed interface State {
        data object Loading : State
        data class Idle(val email: String?) : State
        data class Error(val message: String?) : State
    }

    /**
     * A missing user id argument makes requireNotNull throw when the view model is created.
     */
    private val userId = UserId(requireNotNull(savedStateHandle.get<String>(DeviceMigrationActivity.ARG_USER_ID)))

    val state = flow<State> {
        // Shows the email, falling back to the account name when the user has no email. A failed
        // lookup gives an Error whose message may be null.
        emit(runCatching { userManager.getUser(userId) }.fold(
            onSuccess = { State.Idle(it.email ?: it.name) },
            onFailure = { State.Error(errorMessageContext.getUserMessage(it)) }
        ))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State.Loading)
}
