package proton.android.authenticator.features.home.scan.usecases

import android.net.Uri
import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.scanners.QrScanner

/**
 * Only delegates to QrScanner; the scanned text is not parsed or checked here.
 */
class ScanEntryQrUseCase @Inject constructor(private val qrScanner: QrScanner) {

    /** The entry URI the QR code in the image holds; null when there is no code to read. */
    suspend operator fun invoke(uri: Uri): String? = qrScanner.scan(uri)

}
