/*
 * Captures every argument of a login password screen call, plus its change and default bit masks.
 * On each invocation it passes them unchanged and in the same order to
 * loginInputPasswordScreenLambda21, together with the supplied composer and flags. Because all
 * fields are read-only, repeated invocations reuse the same captured values.
 */
package me.proton.core.auth.presentation.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("EXPERIMENTAL_API_USAGE")
class LoginInputPasswordScreenExternalSyntheticLambda21(
    public val username: String,
    public val modifier: Modifier,
    public val onCloseClicked: () -> Unit,
    public final val onHelpClicked: () -> Unit,
    public final val onPasswordInputFocused: () -> Unit,
    public final val onContinueClicked: (LoginInputPasswordAction.SetPassword) -> Unit,
    public final val onForgotPasswordClicked: () -> Unit,
    public final val onTroubleshootClicked: () -> Unit,
    public final val protonLogo: Int,
    public final val hasValidationError: Boolean,
    public final val isTroubleshootVisible: Boolean,
    public final val isLoading: Boolean,
    public final val changed: Int,
    public final val changed1: Int,
    public final val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Arguments are positional, and five of them share the type () -> Unit, so reordering them
     * would still compile but wire the wrong callback. The captured changed, changed1 and defaults
     * go before the composer, and the caller's flags go last.
     */
    public override fun invoke(composer: Composer, flags: Int): Unit =
        loginInputPasswordScreenLambda21(
            username,
            modifier,
            onCloseClicked,
            onHelpClicked,
            onPasswordInputFocused,
            onContinueClicked,
            onForgotPasswordClicked,
            onTroubleshootClicked,
            protonLogo,
            hasValidationError,
            isTroubleshootVisible,
            isLoading,
            changed,
            changed1,
            defaults,
            composer,
            flags,
        )
}
