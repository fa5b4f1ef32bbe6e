/*
 * Holds the password field's text, its error and visibility flags, and the latest import event. It
 * derives the error text and whether the password counts as valid.
 */
package proton.android.authenticator.features.imports.passwords.presentation

import proton.android.authenticator.features.imports.passwords.R
import proton.android.authenticator.shared.ui.domain.models.UiText

data class ImportsPasswordState(
    internal val password: String,
    internal val isPasswordError: Boolean,
    internal val isPasswordVisible: Boolean,
    internal val event: ImportsPasswordEvent
) {

    internal val passwordErrorText: UiText? = if (isPasswordError) {
        UiText.Resource(
            R.string.imports_password_incorrect_password
        )
    } else {
        null
    }
    /**
     * False for empty or whitespace-only input such as "  ", and false whenever the error flag is
     * still set.
     */
    internal val isValidPassword = password.isNotBlank() && !isPasswordError

    companion object {

        internal val Initial = ImportsPasswordState(
            password = "",
            isPasswordError = false,
            isPasswordVisible = false,
            event = ImportsPasswordEvent.Idle
        )
    }
}
