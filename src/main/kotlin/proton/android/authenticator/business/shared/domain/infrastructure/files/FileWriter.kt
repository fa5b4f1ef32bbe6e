package proton.android.authenticator.business.shared.domain.infrastructure.files

import android.net.Uri

/**
 * Writes [content] (UTF-8) over the file at [uri]; throws IOException when it cannot.
 */
interface FileWriter {

    /**
     * The whole string is encoded in memory before writing starts.
     */
    suspend fun write(uri: Uri, content: String)

}
