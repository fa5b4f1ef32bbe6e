/*
 * Scans on the IO dispatcher: the whole image is read into memory and handed as bytes to the
 * native scanner, whose result is returned as is; read failures are logged and give null.
 */
package proton.android.authenticator.shared.common.infrastructure.scanners

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.withContext
import proton.android.authenticator.commonrust.QrCodeScanner
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers
import proton.android.authenticator.shared.common.domain.scanners.QrScanner
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

/**
 * Reads the image through the content resolver and has the native library decode it.
 */
class QrScannerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appDispatchers: AppDispatchers
) : QrScanner {

    /**
     * Created on the first scan, not at injection, and reused afterwards.
     */
    private val qrCodeScanner by lazy { QrCodeScanner() }

    override suspend fun scan(uri: Uri): String? = withContext(appDispatchers.io) {
        try {
            // A null stream gives null without calling the scanner; use closes the stream even
            // when the scanner throws.
            context.contentResolver.openInputStream(uri)?.use { input -> qrCodeScanner.scanQrCode(input.readBytes()) }
        } catch (error: IOException) {
            AuthenticatorLogger.w(TAG, "Could not read the image: ${error.message}")
            null
        }
    }

    private companion object {

        private const val TAG = "QrScannerImpl"

    }

}
