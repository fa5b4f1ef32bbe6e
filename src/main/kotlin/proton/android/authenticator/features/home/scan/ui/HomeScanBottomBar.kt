/*
 * Lays out the scan screen's three bottom actions in one row and forwards each tap to its
 * callback, holding no state. The close icon and the gallery label are tinted white and take their
 * texts from the shared UI resources. The manual-entry label comes from this feature's own
 * resources.
 */
package proton.android.authenticator.features.home.scan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import proton.android.authenticator.features.home.scan.R
import proton.android.authenticator.shared.ui.domain.components.buttons.PrimaryActionButton
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.R as uiR

/**
 * Close, enter the entry by hand, or pick an image of a QR code.
 */
@Composable
internal fun HomeScanBottomBar(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onManualEntryClick: () -> Unit,
    onQrCodeClick: () -> Unit
) {
    // SpaceBetween pins close to the start and gallery to the end, which leaves the manual-entry
    // button between them.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description gives this icon-only button a spoken label.
        IconButton(onClick = onCloseClick) {
            Icon(
                painter = painterResource(uiR.drawable.ic_cross),
                contentDescription = stringResource(uiR.string.action_close),
                tint = Theme.colorScheme.white
            )
        }
        PrimaryActionButton(text = stringResource(R.string.home_scan_enter_manually), onClick = onManualEntryClick)
        TextButton(onClick = onQrCodeClick) {
            Text(
                text = stringResource(uiR.string.home_scan_action_gallery),
                color = Theme.colorScheme.white,
                style = Theme.typography.body1Medium
            )
        }
    }
}
