package proton.android.authenticator.shared.common.domain.models

import androidx.annotation.StringRes

/**
 * A message to show in a snackbar, with an optional action (e.g. undo) run when its label is clicked.
 */
data class SnackbarEvent(
    @StringRes val messageResId: Int,
    val action: Action? = null
) {

    /**
     * onAction suspends, so whoever handles the click must run it in a coroutine.
     */
    data class Action(
        @StringRes val labelResId: Int,
        val onAction: suspend () -> Unit
    )

}
