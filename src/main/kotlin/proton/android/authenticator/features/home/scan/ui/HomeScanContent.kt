/*
 * Shows the live camera under a hint and passes each decoded QR text to onCreateEntry. The
 * permission is checked once on entry and asked for only when it is neither held nor already
 * asked. Every answer, and a permission already held, is reported through
 * onCameraPermissionRequested. The showBottomBar flag in the state then decides whether to ask and
 * whether to show a standalone close button. QrCameraPreview ties the camera to the screen
 * lifecycle.
 */
package proton.android.authenticator.features.home.scan.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import proton.android.authenticator.features.home.scan.R
import proton.android.authenticator.features.home.scan.presentation.HomeScanState
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.R as uiR

/**
 * Asks for the camera (a refusal goes to [onPermissionRequired]), then shows its preview and hands on the text of
 * the first QR code it reads.
 */
@Composable
internal fun HomeScanContent(
    modifier: Modifier = Modifier,
    state: HomeScanState,
    onCameraPermissionRequested: () -> Unit,
    onPermissionRequired: () -> Unit,
    onCloseClick: () -> Unit,
    onCreateEntry: (String) -> Unit
) {
    val context = LocalContext.current
    // Read once on first composition. Afterwards only a granted request result turns it on, which
    // recomposes the box so that the preview appears.
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }
    // The request is reported before branching, so showBottomBar can turn true on a grant and on a
    // refusal alike. A refusal leaves the preview off.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onCameraPermissionRequested()
        if (isGranted) hasCameraPermission = true else onPermissionRequired()
    }

    // Runs once when the content enters composition. A held permission is reported at once, with
    // no dialog. Without it, the dialog opens only while showBottomBar is false, so after a
    // refusal has set it true, coming back here does not ask again.
    LaunchedEffect(Unit) {
        when {
            hasCameraPermission -> onCameraPermissionRequested()
            !state.showBottomBar -> permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    Box(modifier = modifier.background(Theme.colorScheme.black)) {
        if (hasCameraPermission) {
            QrCameraPreview(modifier = Modifier.fillMaxSize(), onQrCodeRead = onCreateEntry)
        }
        Text(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(ThemePadding.Large),
            text = stringResource(R.string.home_scan_qr_code_hint),
            color = Theme.colorScheme.white,
            style = Theme.typography.body1Medium,
            textAlign = TextAlign.Center
        )
        // Covers the time before showBottomBar turns true; HomeScanBottomBar has its own close
        // action for afterwards.
        if (!state.showBottomBar) {
            IconButton(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(ThemePadding.Large),
                onClick = onCloseClick
            ) {
                Icon(
                    painter = painterResource(uiR.drawable.ic_cross),
                    contentDescription = stringResource(uiR.string.action_close),
                    tint = Theme.colorScheme.white
                )
            }
        }
    }
}

/**
 * The camera runs while the screen is resumed; each time it resumes (a dialog over it closed) it reads one code again.
 */
@Composable
private fun QrCameraPreview(modifier: Modifier, onQrCodeRead: (String) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The lifecycle observer is built once, so it calls through this to reach the latest callback,
    // not the one from the first composition.
    val currentOnQrCodeRead by rememberUpdatedState(onQrCodeRead)
    val barcodeView = remember {
        BarcodeView(context).apply { decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE)) }
    }

    DisposableEffect(lifecycleOwner, barcodeView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    barcodeView.resume()
                    // decodeSingle stops decoding after its first result, so the callback fires
                    // once per resume, not once for every frame that shows the code.
                    barcodeView.decodeSingle { result -> currentOnQrCodeRead(result.text) }
                }

                Lifecycle.Event.ON_PAUSE -> barcodeView.pause()
                else -> Unit
            }
        }
        // A lifecycle registry replays the events up to the current state to a new observer, so an
        // already resumed screen starts the camera right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Pausing here also stops the camera when the preview leaves composition while the
            // screen stays resumed, or when a key of the effect changes.
            barcodeView.pause()
        }
    }

    AndroidView(modifier = modifier, factory = { barcodeView })
}
