package proton.android.authenticator.shared.common.domain.scanners

import android.net.Uri

/**
 * scan suspends so an implementation can do the read off the caller's thread.
 */
interface QrScanner {

    /** The text of the QR code in the image at [uri]; null when the image holds none or cannot be read. */
    suspend fun scan(uri: Uri): String?

}
