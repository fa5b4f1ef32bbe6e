/*
 * Captures a LoginInputPasswordViewModel, the screen's close, help, success, error and navigation
 * callbacks, and the change and default masks. Each time it is invoked, it forwards all of them
 * with the given composer and flags to loginInputPasswordScreenLambda34. Unlike the variant that
 * carries a username and explicit state, this one hands the callee a view model.
 */
package me.proton.core.auth.presentation.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("EXPERIMENTAL_API_USAGE")
class LoginInputPasswordScreenExternalSyntheticLambda34(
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
    public final val viewModel: LoginInputPasswordViewModel,
    public final val changed: Int,
    public final val changed1: Int,
    public final val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Seven parameters are () -> Unit, and onErrorMessage, onNavigateToTwoPass and
     * onNavigateToSecondFactor are all (Any?) -> Unit, so the compiler cannot catch two swapped
     * positions here. Keep this order in line with the callee's parameter list, with the captured
     * masks ahead of the composer and the caller's flags last.
     */
    public override fun invoke(composer: Composer, flags: Int): Unit =
        loginInputPasswordScreenLambda34(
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
            viewModel,
            changed,
            changed1,
            defaults,
            composer,
            flags,
        )
}
