/*
 * Wraps Material's TopAppBar with a transparent container, so the screen's own background shows
 * through unless the haze flag paints one behind the bar. The caller supplies the icon, the texts
 * and the click handlers. The title slot and the action slot stay empty when their texts are null.
 * The enabled flag goes straight to the dialog text button, so a disabled action is drawn and
 * blocked there.
 */
package proton.android.authenticator.shared.ui.domain.components.bars

import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import proton.android.authenticator.shared.ui.domain.components.buttons.DialogActionTextButton
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.theme.Theme

/**
 * A top bar with a navigation icon, an optional title and an optional text action. With [displayHazeEffect] (content
 * scrolled under it) the bar gets a translucent backdrop so its items stay readable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SmallTopBar(
    navigationIcon: UiIcon,
    onNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: UiText? = null,
    actionUiText: UiText? = null,
    actionEnabled: Boolean = true,
    onActionClick: () -> Unit = {},
    displayHazeEffect: Boolean = false
) {
    // The container colour is transparent, so the backdrop comes only from the modifier chosen
    // here.
    TopAppBar(
        modifier = if (displayHazeEffect) {
            // The bottom gradient colour at alpha 0.9, appended after the caller's modifier so the
            // caller's size and padding still shape the painted area.
            modifier.background(color = Theme.colorScheme.backgroundGradientBottom.copy(alpha = 0.9f))
        } else {
            // Without haze the caller's modifier passes through unchanged and nothing is painted
            // behind the bar.
            modifier
        },
        title = {
            title?.let { text ->
                Text(text = text.asString(), color = Theme.colorScheme.textNorm, style = Theme.typography.headline)
            }
        },
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                // No content description is set on the icon, and it is tinted with the normal text
                // colour, the same as the title.
                Icon(painter = navigationIcon.asPainter(), contentDescription = null, tint = Theme.colorScheme.textNorm)
            }
        },
        actions = {
            actionUiText?.let { text ->
                DialogActionTextButton(text = text, onClick = onActionClick, enabled = actionEnabled)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}
