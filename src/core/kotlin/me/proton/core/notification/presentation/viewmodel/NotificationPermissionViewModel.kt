/*
 * Drives a notification permission screen through one state flow. The state starts at Loading and
 * is resolved once from the current permission and rationale checks. It then moves on as the
 * screen reports the user's answers, and the screen closes when it reads Finish.
 */
package me.proton.core.notification.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.notification.presentation.internal.HasNotificationPermission
import me.proton.core.notification.presentation.usecase.IsNotificationsPermissionShowRationaleImpl

/** Asks for the notification permission: first the rationale (once), then the system request. */
@HiltViewModel
class NotificationPermissionViewModel @Inject constructor(
    private val hasNotificationPermission: HasNotificationPermission,
    private val isShowRationale: IsNotificationsPermissionShowRationaleImpl
) : ViewModel() {

    enum class State { Loading, Rationale, Request, Finish }

    private val mutableState = MutableStateFlow(State.Loading)
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // The checks run in this order and stop at the first that holds, so a granted
            // permission skips the rationale and the request entirely.
            mutableState.value = when {
                hasNotificationPermission() -> State.Finish
                isShowRationale() -> State.Rationale
                else -> State.Request
            }
        }
    }

    fun onRationaleAccepted() = viewModelScope.launch {
        // Both answers record that the rationale was shown before the state changes.
        isShowRationale.onRationaleShown()
        mutableState.value = State.Request
    }

    fun onRationaleDeclined() = viewModelScope.launch {
        isShowRationale.onRationaleShown()
        mutableState.value = State.Finish
    }

    fun onPermissionResult() {
        mutableState.value = State.Finish
    }
}
