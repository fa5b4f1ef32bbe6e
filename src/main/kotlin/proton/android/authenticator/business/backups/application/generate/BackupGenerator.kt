/*
 * Turns a list of entries into one backup file. It reads the stored backup settings, asks the
 * library to export the entries, and creates a JSON file named after the current time in the
 * chosen folder. It then writes the file, trims old backups from the folder, and saves the new
 * count and time. Settings are read once with first(), and the copy saved at the end keeps every
 * other field as it was read at the start.
 */
package proton.android.authenticator.business.backups.application.generate

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import proton.android.authenticator.business.backups.domain.BackupRepository
import proton.android.authenticator.business.shared.domain.infrastructure.directories.DirectoryFile
import proton.android.authenticator.business.shared.domain.infrastructure.directories.DirectoryReader
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileDeleter
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileWriter
import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers
import proton.android.authenticator.shared.common.domain.providers.TimeProvider

/**
 * Writes the export of the entries as a new file into the backup folder, keeps the newest [MAX_BACKUPS] backups
 * there (the older ones are deleted) and stores how many there are and when the last one was made.
 */
class BackupGenerator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appDispatchers: AppDispatchers,
    private val authenticatorClient: AuthenticatorMobileClientInterface,
    private val directoryReader: DirectoryReader,
    private val fileDeleter: FileDeleter,
    private val fileWriter: FileWriter,
    private val repository: BackupRepository,
    private val timeProvider: TimeProvider
) {

    /** Null when the backup was made, else why it was not. */
    internal suspend fun generate(entryModels: List<AuthenticatorEntryModel>): GenerateBackupReason? {
        val backup = repository.find().first()
        // A folder without isEnabled, or isEnabled without a folder, both give NotEnabled before
        // any export work starts.
        val directoryUri = backup.directoryUri?.takeIf { backup.isEnabled } ?: return GenerateBackupReason.NotEnabled
        // Read once, so the file name and the saved lastBackupMillis come from the same instant.
        val backupMillis = timeProvider.currentMillis()
        // The export runs on the default dispatcher. An AuthenticatorException from it propagates
        // to GenerateBackupCommandHandler, which catches it.
        val content = withContext(appDispatchers.default) { authenticatorClient.exportEntries(entryModels) }
        val file = withContext(appDispatchers.io) {
            // A null from fromTreeUri or createFile, or a caught SecurityException or
            // IllegalArgumentException, all end in FileCreationFailed, and nothing is written.
            try {
                DocumentFile.fromTreeUri(context, directoryUri)?.createFile(MIME_TYPE, fileName(backupMillis))
            } catch (error: SecurityException) {
                null
            } catch (error: IllegalArgumentException) {
                null
            }
        } ?: return GenerateBackupReason.FileCreationFailed
        // Reading the name goes to the document provider, hence the IO dispatcher. A file without
        // a name is left unwritten.
        if (withContext(appDispatchers.io) { file.name } == null) return GenerateBackupReason.MissingFileName

        // Writing happens before the listing below, so the new file is counted among the backups.
        // An IOException here propagates to the handler.
        fileWriter.write(uri = file.uri, content = content)

        // Only files with the backup prefix count. They are sorted newest first by lastModified,
        // and ties are broken by name descending. Because the yyyy-MM-dd_HH-mm-ss pattern sorts by
        // time as text, the later name comes first.
        val backups = directoryReader.read(directoryUri)
            .filter { directoryFile -> directoryFile.name.startsWith(FILE_NAME_PREFIX) }
            .sortedWith(compareByDescending(DirectoryFile::lastModified).thenByDescending(DirectoryFile::name))
        // Keeps the first MAX_BACKUPS files. Each older file is deleted, and a deletion counts
        // only when delete returns true. Example: 7 backups, 2 past the limit, one delete fails,
        // so deletedCount is 1 and the saved count is 6.
        val deletedCount = backups.drop(MAX_BACKUPS).count { directoryFile -> fileDeleter.delete(directoryFile.uri) }

        // The saved count is what remains in the folder, including files whose deletion failed.
        repository.save(backup.copy(count = backups.size - deletedCount, lastBackupMillis = backupMillis))
        return null
    }

    /**
     * Formats the time in the default time zone with Locale.US digits, giving the prefix, then the
     * date and time, then ".json".
     */
    private fun fileName(millis: Long): String =
        "$FILE_NAME_PREFIX${SimpleDateFormat(FILE_NAME_DATE_PATTERN, Locale.US).format(Date(millis))}.json"

    private companion object {

        /**
         * How many backup files stay in the folder after each run.
         */
        private const val MAX_BACKUPS = 5

        private const val MIME_TYPE = "application/json"

        private const val FILE_NAME_PREFIX = "authenticator_backup_"

        private const val FILE_NAME_DATE_PATTERN = "yyyy-MM-dd_HH-mm-ss"

    }

}
