/*
 * Explains that camera access is missing and offers two actions: opening the app's system
 * settings, or taking the entry from the gallery. Each time the screen resumes it checks the
 * camera permission, and if the permission is granted it opens the scan. Returning from settings
 * with access granted therefore moves straight on. The cross in the top bar closes the screen
 * through onClose.
 */
package proton.android.authenticator.features.home.permissions.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import proton.android.authenticator.features.home.permissions.R
import proton.android.authenticator.shared.ui.domain.components.bars.SmallTopBar
import proton.android.authenticator.shared.ui.domain.components.buttons.VerticalActionsButtons
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing
import proton.android.authenticator.shared.ui.R as uiR

/**
 * The camera was refused: offers the app's system settings (back here with the permission given, the scan opens)
 * or entering the entry another way.
 */
@Composable
fun HomePermissionScreen(
    onClose: () -> Unit,
    onOpenAppSettings: () -> Unit,
    onOpenGallery: () -> Unit,
    onOpenScan: () -> Unit
) {
    // The current context is needed for the permission check inside the resume effect.
    val context = LocalContext.current

    // This runs on every resume, including the first one. If the permission is already granted
    // when the screen first appears, the scan opens at once.
    LifecycleResumeEffect(Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onOpenScan()
        }
        // The effect API needs a pause or dispose block, and there is nothing to undo here.
        onPauseOrDispose {}
    }

    ScaffoldScreen(
        modifier = Modifier.fillMaxSize().backgroundScreenGradient(),
        topBar = { SmallTopBar(navigationIcon = UiIcon.Resource(id = uiR.drawable.ic_cross), onNavigationClick = onClose) }
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = ThemePadding.Large),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.home_permissions_title),
                color = Theme.colorScheme.textNorm,
                style = Theme.typography.subtitle,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.home_permissions_description),
                color = Theme.colorScheme.textWeak,
                style = Theme.typography.bodyRegular,
                textAlign = TextAlign.Center
            )
            // The confirm button opens the app's settings and the cancel button opens the gallery.
            // Neither one closes this screen.
            VerticalActionsButtons(
                modifier = Modifier.fillMaxWidth(),
                confirmLabel = stringResource(R.string.home_permissions_action_primary),
                onConfirmClick = onOpenAppSettings,
                cancelLabel = stringResource(R.string.home_permissions_action_secondary),
                onCancelClick = onOpenGallery
            )
        }
    }
}
