/*
 * Hosts the scan screen by wiring HomeScanViewModel state into a scaffold with a bottom bar and a
 * content area. State is collected from the view model, and each change of its event runs the
 * matching caller callback before the event is handed back to the view model. The bottom bar opens
 * the system image picker, whose result goes to onScanEntryQr, while the content sends
 * camera-permission requests and entry creation to the view model.
 */
package proton.android.authenticator.features.home.scan.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.home.scan.presentation.HomeScanEvent
import proton.android.authenticator.features.home.scan.presentation.HomeScanViewModel
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

@Composable
fun HomeScanScreen(
    onCloseClick: () -> Unit,
    onManualEntryClick: () -> Unit,
    onCreateEntryError: () -> Unit,
    onCreateEntrySuccess: () -> Unit,
    onPermissionRequired: () -> Unit
) {
    val viewModel = hiltViewModel<HomeScanViewModel>()
    // Collection follows the lifecycle, so state is only gathered while the screen is at least
    // started.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Keyed on the event value, so the block runs again only when the event changes. Idle is also
    // passed to onConsumeEvent.
    LaunchedEffect(state.event) {
        when (state.event) {
            HomeScanEvent.Idle ->
                Unit

            HomeScanEvent.OnEntryCreationFailed ->
                onCreateEntryError()

            HomeScanEvent.OnEntryCreationSucceeded ->
                onCreateEntrySuccess()
        }
        viewModel.onConsumeEvent(state.event)
    }

    // The launcher is registered on every composition so it exists before any click. The picker
    // may return a null Uri when the user cancels, and that value goes straight to onScanEntryQr.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = viewModel::onScanEntryQr
    )

    // No bottom bar is drawn when showBottomBar is false. Its modifiers keep it clear of the
    // keyboard and system bars.
    ScaffoldScreen(
        bottomBar = {
            if (!state.showBottomBar) { return@ScaffoldScreen }
            HomeScanBottomBar(
                modifier = Modifier
                    .imePadding()
                    .systemBarsPadding()
                    .fillMaxWidth()
                    .padding(
                        start = ThemePadding.Medium,
                        end = ThemePadding.Medium,
                        bottom = ThemePadding.Large
                    ),
                onCloseClick = onCloseClick,
                onManualEntryClick = onManualEntryClick,
                onQrCodeClick = {
                    launcher.launch(PickVisualMediaRequest(mediaType = PickVisualMedia.ImageOnly))
                }
            )
        },
    ) {
        // Permission requests and entry creation go to the view model, while permission-required
        // and close go back to the caller.
        HomeScanContent(
            modifier = Modifier.fillMaxSize(),
            state = state,
            onCameraPermissionRequested = viewModel::onCameraPermissionRequested,
            onPermissionRequired = onPermissionRequired,
            onCloseClick = onCloseClick,
            onCreateEntry = viewModel::onCreateEntry
        )
    }
}
