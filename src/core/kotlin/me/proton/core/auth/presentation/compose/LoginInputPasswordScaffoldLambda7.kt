/*
 * Holds the values needed to draw the password-entry column. When called with a composer and
 * change flags, it either skips to the end of its group or emits LoginInputPasswordColumn with
 * those values, inside an optional start/end trace pair. All inputs are read-only and fixed at
 * construction, so every call renders from the same username, callbacks and flags.
 */
package me.proton.core.auth.presentation.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.Unit

@Suppress("EXPERIMENTAL_API_USAGE")
internal class LoginInputPasswordScaffoldLambda7(
    public final val username: String,
    public final val onPasswordInputFocused: () -> Unit,
    public final val onContinueClicked: (LoginInputPasswordAction.SetPassword) -> Unit,
    public final val onForgotPasswordClicked: () -> Unit,
    public final val onTroubleshootClicked: () -> Unit,
    public final val protonLogo: Int,
    public final val hasValidationError: Boolean,
    public final val isTroubleshootVisible: Boolean,
    public final val isLoading: Boolean,
) : Function2<Composer, Int, Unit> {

    public override fun invoke(composer: Composer, changed: Int) {
        // Skip the content when nothing has changed since the last composition
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    207067754,
                    changed,
                    -1,
                    "me.proton.core.auth.presentation.compose.LoginInputPasswordScaffold.<anonymous> (LoginInputPasswordScreen.kt:194)",
                )
            }
            LoginInputPasswordColumn(
                username,
                onPasswordInputFocused,
                onContinueClicked,
                onForgotPasswordClicked,
                onTroubleshootClicked,
                protonLogo,
                0,
                hasValidationError,
                isTroubleshootVisible,
                isLoading,
                composer,
                0,
                64,
            )
            // Checked again so that traceEventEnd runs only while tracing is active, pairing with
            // the start event emitted above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
