/*
 * Captures a username, a LoginInputPasswordState, the screen's navigation, focus, back and action
 * callbacks, and the change and default masks. On each invocation it forwards all of them with the
 * supplied composer and flags to loginInputPasswordScreenLambda4. Compared with the view-model
 * variant, it carries explicit state and an onAction handler, so the caller provides the state
 * directly.
 */
package me.proton.core.auth.presentation.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("EXPERIMENTAL_API_USAGE")
class LoginInputPasswordScreenExternalSyntheticLambda4(
    public val username: String,
    public val modifier: Modifier,
    public val onClose: () -> Unit,
    public final val onSuccess: (Any?, Any?) -> Unit,
    public final val onErrorMessage: (Any?) -> Unit,
    public final val onHelp: () -> Unit,
    public final val onNavigateToTwoPass: (Any?) -> Unit,
    public final val onNavigateToSecondFactor: (Any?) -> Unit,
    public final val onNavigateToChangePassword: () -> Unit,
    public final val onNavigateToForgotPassword: () -> Unit,
    public final val onNavigateToTroubleshoot: () -> Unit,
    public final val onNavigateToExternalNotSupported: () -> Unit,
    public final val onNavigateToSso: () -> Unit,
    public final val onPasswordInputFocused: () -> Unit,
    public final val onBackClicked: () -> Unit,
    public final val onAction: (Any?) -> Unit,
    public final val state: LoginInputPasswordState,
    public final val changed: Int,
    public final val changed1: Int,
    public final val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Nine parameters are () -> Unit and four are (Any?) -> Unit, so swapping two of the same type
     * still compiles but routes events to the wrong handler. The order must track the callee's
     * parameter list, with changed, changed1 and defaults ahead of the composer and the caller's
     * flags last.
     */
    public override fun invoke(composer: Composer, flags: Int): Unit =
        loginInputPasswordScreenLambda4(
            username,
            modifier,
            onClose,
            onSuccess,
            onErrorMessage,
            onHelp,
            onNavigateToTwoPass,
            onNavigateToSecondFactor,
            onNavigateToChangePassword,
            onNavigateToForgotPassword,
            onNavigateToTroubleshoot,
            onNavigateToExternalNotSupported,
            onNavigateToSso,
            onPasswordInputFocused,
            onBackClicked,
            onAction,
            state,
            changed,
            changed1,
            defaults,
            composer,
            flags,
        )
}
