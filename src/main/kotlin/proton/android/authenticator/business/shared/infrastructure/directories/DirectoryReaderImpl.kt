/*
 * Lists the direct files of a picked folder through DocumentFile, on the IO dispatcher.
 */
package proton.android.authenticator.business.shared.infrastructure.directories

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.withContext
import proton.android.authenticator.business.shared.domain.infrastructure.directories.DirectoryFile
import proton.android.authenticator.business.shared.domain.infrastructure.directories.DirectoryReader
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

class DirectoryReaderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appDispatchers: AppDispatchers
) : DirectoryReader {

    override suspend fun read(uri: Uri): List<DirectoryFile> = withContext(appDispatchers.io) {
        // If fromTreeUri gives null, or listFiles gives nothing, the result is an empty list
        // rather than an error. Subfolders are filtered out, not descended into. A file with no
        // display name gets an empty name. lastModified is whatever DocumentFile reports, which is
        // 0 when it is unknown.
        DocumentFile.fromTreeUri(context, uri)
            ?.listFiles()
            .orEmpty()
            .filter { file -> file.isFile }
            .map { file -> DirectoryFile(uri = file.uri, name = file.name.orEmpty(), lastModified = file.lastModified()) }
    }

}
