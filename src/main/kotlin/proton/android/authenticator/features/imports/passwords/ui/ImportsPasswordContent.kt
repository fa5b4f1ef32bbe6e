/*
 * Shows the password step of an encrypted import: a title, a description, a password field and an
 * import button, all drawn from an ImportsPasswordState. It keeps no state of its own and sends
 * every user action back through the callbacks. Typed text goes out through onPasswordChange and
 * only shows once it returns as state.password. The keyboard's Done key and the button both call
 * onSubmitPassword, and both are gated by state.isValidPassword.
 */
package proton.android.authenticator.features.imports.passwords.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import proton.android.authenticator.features.imports.passwords.R
import proton.android.authenticator.features.imports.passwords.presentation.ImportsPasswordState
import proton.android.authenticator.shared.ui.R as uiR
import proton.android.authenticator.shared.ui.domain.components.buttons.PrimaryActionButton
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * The password field of an encrypted import, its error, and the button that imports with it.
 */
@Composable
fun ImportsPasswordContent(
    state: ImportsPasswordState,
    onPasswordChange: (String) -> Unit,
    onSubmitPassword: () -> Unit,
    onPasswordVisibilityChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium)) {
        Text(
            text = stringResource(R.string.imports_password_title),
            color = Theme.colorScheme.textNorm,
            style = Theme.typography.title
        )
        Text(
            text = stringResource(R.string.imports_password_description),
            color = Theme.colorScheme.textWeak,
            style = Theme.typography.bodyRegular
        )
        // The field is controlled: it shows only state.password, so typing has no visible effect
        // unless onPasswordChange leads to a new state. isError and passwordErrorText are
        // separate, so the field can turn red with no message. When passwordErrorText is null,
        // supportingText is null and no message row is drawn.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.password,
            onValueChange = onPasswordChange,
            label = { Text(text = stringResource(R.string.imports_password_label)) },
            singleLine = true,
            isError = state.isPasswordError,
            supportingText = state.passwordErrorText?.let { errorText -> { Text(text = errorText.asString()) } },
            visualTransformation = if (state.isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                TextButton(onClick = { onPasswordVisibilityChange(!state.isPasswordVisible) }) {
                    // The label names what a tap will do: "hide" while the password is visible,
                    // "show" while it is masked. The tap sends the negation of the current
                    // visibility.
                    Text(
                        text = stringResource(
                            if (state.isPasswordVisible) R.string.imports_password_action_hide else R.string.imports_password_action_show
                        ),
                        color = Theme.colorScheme.accent
                    )
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { if (state.isValidPassword) onSubmitPassword() })
        )
        // Enabled under the same condition as the Done key, so both ways of submitting agree.
        PrimaryActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(uiR.string.action_import),
            onClick = onSubmitPassword,
            enabled = state.isValidPassword
        )
    }
}
