/*
 * Reads one snapshot of all entries, keeps those not deleted and sorts them by position. It then
 * decrypts and deserializes each one, asks the library for a single export of them all and writes
 * that to the given document.
 */
package proton.android.authenticator.business.entries.application.exportall

import android.net.Uri
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileWriter
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider

/**
 * Writes the export of every entry not deleted, in list order, to a document.
 */
class EntriesExporter @Inject constructor(
    private val appDispatchers: AppDispatchers,
    private val authenticatorClient: AuthenticatorMobileClientInterface,
    private val encryptionContextProvider: EncryptionContextProvider,
    private val fileWriter: FileWriter,
    private val repository: EntriesRepository
) {

    /** The number of entries exported. */
    internal suspend fun export(uri: Uri): Int {
        // first() takes the list as stored now, so later changes are not exported.
        val entries = repository.findAll().first()
            .filterNot { entry -> entry.isDeleted }
            .sortedBy { entry -> entry.position }
        // Decryption and library work run on the default dispatcher. An exception here aborts
        // before anything is written.
        val content = withContext(appDispatchers.default) {
            entries
                .map { entry -> encryptionContextProvider.withEncryptionContext { decrypt(entry.content) } }
                .map(authenticatorClient::deserializeEntry)
                .let(authenticatorClient::exportEntries)
        }
        fileWriter.write(uri = uri, content = content)
        // Counts the entries passed to the export, including when the list is empty.
        return entries.size
    }

}
