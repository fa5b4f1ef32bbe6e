package proton.android.authenticator.business.shared.domain.infrastructure.directories

import android.net.Uri

/**
 * Lists the files of a folder the user picked (a document tree [Uri]); empty when it cannot be read.
 */
interface DirectoryReader {

    suspend fun read(uri: Uri): List<DirectoryFile>

}

/**
 * name is empty when the provider gives none; lastModified is 0 when unknown.
 */
data class DirectoryFile(val uri: Uri, val name: String, val lastModified: Long)
