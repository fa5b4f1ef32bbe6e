package proton.android.authenticator.shared.ui.domain.models

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A text kept by its resource (and the values its placeholders take), resolved when it is shown.
 */
sealed interface UiText {

    @Composable
    fun asString(): String

    /**
     * args fill the placeholders in order: a resource "%1$d codes" with listOf(3) gives "3 codes".
     */
    data class Resource(@StringRes val id: Int, val args: List<Any> = emptyList()) : UiText {

        @Composable
        override fun asString(): String = stringResource(id, *args.toTypedArray())

    }

}
