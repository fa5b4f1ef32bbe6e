/*
 * Reads a content or file Uri through the ContentResolver on the IO dispatcher. readText decodes
 * the result of readBytes as UTF-8.
 */
package proton.android.authenticator.business.shared.infrastructure.files

import android.content.ContentResolver
import android.net.Uri
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.withContext
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileReader
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

class FileReaderImpl @Inject constructor(
    private val appDispatchers: AppDispatchers,
    private val contentResolver: ContentResolver
) : FileReader {

    override suspend fun readBytes(uri: Uri): ByteArray = withContext(appDispatchers.io) {
        // A null stream is turned into FileNotFoundException, so the result is never null. use
        // closes the stream even when reading fails.
        contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw FileNotFoundException("Cannot open $uri")
    }

    /**
     * Malformed UTF-8 sequences are replaced during decoding rather than rejected, so a binary
     * file still yields a string.
     */
    override suspend fun readText(uri: Uri): String = readBytes(uri).toString(Charsets.UTF_8)

}
