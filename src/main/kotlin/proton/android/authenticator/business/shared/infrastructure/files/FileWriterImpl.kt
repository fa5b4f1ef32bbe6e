/*
 * Writes text to a Uri through the ContentResolver on the IO dispatcher, encoding it as UTF-8.
 */
package proton.android.authenticator.business.shared.infrastructure.files

import android.content.ContentResolver
import android.net.Uri
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.withContext
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileWriter
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

class FileWriterImpl @Inject constructor(
    private val appDispatchers: AppDispatchers,
    private val contentResolver: ContentResolver
) : FileWriter {

    /**
     * A null stream becomes a FileNotFoundException. The whole content is written in one call, and
     * use closes the stream even when writing fails.
     */
    override suspend fun write(uri: Uri, content: String) = withContext(appDispatchers.io) {
        // "wt": truncate, so a shorter content leaves nothing of the file's earlier one.
        contentResolver.openOutputStream(uri, "wt")?.use { it.write(content.toByteArray(Charsets.UTF_8)) }
            ?: throw FileNotFoundException("Cannot open $uri")
    }

}
