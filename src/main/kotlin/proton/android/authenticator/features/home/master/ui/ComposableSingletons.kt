/*
 * Keeps the title composable as one lambda held in nested objects, so every reader gets the same
 * instance instead of building a new one on each use. The lambda draws the app name as single-line
 * text. Because the field is a var, any assignment changes what all later readers draw.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import proton.android.authenticator.shared.ui.R
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

/**
 * Neither object holds state besides lambda_1, and each is initialised once on first access, as
 * Kotlin objects are.
 */
internal object ComposableSingletons {

    internal object HomeTopBarKt {

        // Single-line app title whose font shrinks to fit, capped at the title style size
        internal var lambda_1: @Composable () -> Unit = {
            BasicText(
                text = stringResource(R.string.authenticator_proton_authenticator),
                modifier = Modifier.padding(end = ThemePadding.Medium),
                style = Theme.typography.title.copy(
                    color = Theme.colorScheme.textNorm
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(
                    maxFontSize = Theme.typography.title.fontSize
                )
            )
        }
    }
}
