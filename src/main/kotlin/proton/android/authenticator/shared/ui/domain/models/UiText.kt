package proton.android.authenticator.shared.ui.domain.models

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A text kept by its resource, resolved when it is shown.
 */
sealed interface UiText {

    @Composable
    fun asString(): String

    /** [args] fill the resource's format placeholders, when it has any. */
    data class Resource(@StringRes val id: Int, val args: List<Any> = emptyList()) : UiText {

        @Composable
        override fun asString(): String = if (args.isEmpty()) stringResource(id = id) else stringResource(id, *args.toTypedArray())

    }

}
