/*
 * Imports another app's export. It reads the file's bytes, rejects files over the size limit, and
 * lets the library parse them according to the chosen ImportType on the default dispatcher. It
 * then saves the parsed entries after the current ones, with consecutive positions and one shared
 * time, and returns how many were saved.
 */
package proton.android.authenticator.business.entries.application.importall

import android.net.Uri
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileReader
import proton.android.authenticator.commonrust.AuthenticatorImportResult
import proton.android.authenticator.commonrust.AuthenticatorImporterInterface
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.commonrust.QrCodeScanner
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers
import proton.android.authenticator.shared.common.domain.providers.TimeProvider
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

/**
 * Reads another app's export through the library's importer and stores its entries, encrypted, after the existing
 * ones. Items the importer could not read are logged and left out.
 */
class EntriesImporter @Inject constructor(
    private val appDispatchers: AppDispatchers,
    private val authenticatorImporter: AuthenticatorImporterInterface,
    private val authenticatorClient: AuthenticatorMobileClientInterface,
    private val encryptionContextProvider: EncryptionContextProvider,
    private val fileReader: FileReader,
    private val repository: EntriesRepository,
    private val timeProvider: TimeProvider
) {

    internal suspend fun import(uri: Uri, importType: ImportType, password: String?): Int {
        val bytes = fileReader.readBytes(uri)
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, and a file of exactly that size is
        // accepted. FileTooLargeException is an IOException, so callers that catch IOException
        // also catch it.
        if (bytes.size > MAX_FILE_SIZE) throw FileTooLargeException(bytes.size)

        val result = withContext(appDispatchers.default) { read(importType, bytes, password) }
        // Errors are only logged, so one bad item does not stop the others from being imported.
        result.errors.forEach { error -> AuthenticatorLogger.w(TAG, "Left out ${error.context}: ${error.message}") }

        // Same rule as EntryCreator: one past the highest position of all stored entries, deleted
        // ones included, or 0 when nothing is stored.
        val firstPosition = repository.findAll().first().maxOfOrNull { entry -> entry.position + 1 } ?: 0
        // One time for the whole batch, so all imported entries share modifiedAt.
        val modifiedAt = timeProvider.currentMillis()
        // Example: a highest position of 4 and three imported entries give positions 5, 6 and 7.
        // If serialization or encryption throws, it does so before saveAll, so nothing from the
        // batch is stored.
        result.entries.mapIndexed { index, entryModel ->
            Entry(
                id = entryModel.id,
                content = authenticatorClient.serializeEntry(entryModel)
                    .let { content -> encryptionContextProvider.withEncryptionContext { encrypt(content) } },
                isDeleted = false,
                isSynced = false,
                position = firstPosition + index,
                modifiedAt = modifiedAt
            )
        }.also { entries -> repository.saveAll(entries) }

        // The count of parsed entries, not of errors. It is 0 when the file held nothing the
        // importer could read.
        return result.entries.size
    }

    private fun read(importType: ImportType, bytes: ByteArray, password: String?): AuthenticatorImportResult {
        // The bytes are decoded as UTF-8 for every type. The ZIP and QR picture readers use the
        // raw bytes instead.
        val text = bytes.toString(Charsets.UTF_8)
        // Leading whitespace is skipped, so a JSON object after blank lines still counts as JSON.
        // This choice matters only for Aegis and Bitwarden.
        val isJson = text.trimStart().startsWith("{")
        return with(authenticatorImporter) {
            when (importType) {
                // password may be null here and is passed on as it is.
                ImportType.TwoFas -> importFrom2fas(text, password)
                ImportType.Aegis -> if (isJson) importFromAegisJson(text, password) else importFromAegisTxt(text)
                ImportType.Bitwarden -> if (isJson) importFromBitwardenJson(text) else importFromBitwardenCsv(text)
                // Any non-null password picks the encrypted Ente reader, and null picks the plain
                // text one.
                ImportType.Ente -> password?.let { importFromEnteEncrypted(text, it) } ?: importFromEnteTxt(text)
                // The export shows its links as QR codes: a picture of one is read, else the file holds the links.
                ImportType.GoogleAuthenticator -> importFromGoogleQr(QrCodeScanner().use { it.scanQrCode(bytes) } ?: text)
                // LastPass and PasswordManager imports ignore the password.
                ImportType.LastPass -> importFromLastpassJson(text)
                // The zip archive is passed as bytes, not as decoded text.
                ImportType.PasswordManager -> importFromPassZip(bytes)
                // Same rule as Ente: any non-null password selects the password reader.
                ImportType.Authenticator -> password?.let { importFromProtonAuthenticatorWithPassword(text, it) }
                    ?: importFromProtonAuthenticator(text)
            }
        }
    }

    /**
     * Nested and public, so callers can tell it apart from other IOExceptions by its type. The
     * message includes the file's size.
     */
    class FileTooLargeException(size: Int) : IOException("The file to import has $size bytes, more than $MAX_FILE_SIZE")

    private companion object {

        private const val TAG = "EntriesImporter"

        /**
         * 10 MiB, compared against the file's byte count.
         */
        private const val MAX_FILE_SIZE = 10 * 1024 * 1024

    }

}
