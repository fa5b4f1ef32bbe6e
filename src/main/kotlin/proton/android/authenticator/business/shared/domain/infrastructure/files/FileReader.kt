package proton.android.authenticator.business.shared.domain.infrastructure.files

import android.net.Uri

/**
 * Reads a file the user picked (a content or file [Uri]); throws IOException when it cannot.
 */
interface FileReader {

    /**
     * The whole content is read into one array, whatever the size.
     */
    suspend fun readBytes(uri: Uri): ByteArray

    suspend fun readText(uri: Uri): String

}
