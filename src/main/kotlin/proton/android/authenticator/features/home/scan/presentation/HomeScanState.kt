package proton.android.authenticator.features.home.scan.presentation

/**
 * The bottom bar shows once the camera permission has been asked for (or was already given), not over the system's
 * permission dialog.
 */
data class HomeScanState(val event: HomeScanEvent, val showBottomBar: Boolean)
