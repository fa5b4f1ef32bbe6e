/*
 * Deletes one document, addressed by a single-document Uri, through DocumentFile on the IO
 * dispatcher.
 */
package proton.android.authenticator.business.shared.infrastructure.files

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.withContext
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileDeleter
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

class FileDeleterImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appDispatchers: AppDispatchers
) : FileDeleter {

    override suspend fun delete(uri: Uri): Boolean = withContext(appDispatchers.io) {
        // A Uri that yields no DocumentFile and a delete that fails both come back as false, so
        // callers cannot tell the two cases apart.
        DocumentFile.fromSingleUri(context, uri)?.delete() ?: false
    }

}
