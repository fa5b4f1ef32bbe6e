/*
 * Runs an import through EntriesImporter and turns its outcome into an Answer. On success that is
 * the importer's count; on failure it is an ImportEntriesReason chosen by the type of exception
 * the importer threw, and each failure is logged as a warning first.
 */
package proton.android.authenticator.business.entries.application.importall

import java.io.IOException
import javax.inject.Inject
import proton.android.authenticator.commonrust.AuthenticatorImportException
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

/**
 * Answers the number of entries imported, or why none could be.
 */
class ImportEntriesCommandHandler @Inject constructor(
    private val importer: EntriesImporter
) : CommandHandler<ImportEntriesCommand, Int, ImportEntriesReason> {

    /**
     * Catch clauses are tried top to bottom, so an exception that is none of the three types below
     * reaches the caller instead of becoming a Failure.
     */
    override suspend fun handle(command: ImportEntriesCommand): Answer<Int, ImportEntriesReason> = try {
        importer.import(command.uri, command.importType, command.password)
            .also { count -> AuthenticatorLogger.i(TAG, "Imported $count entries from ${command.importType}") }
            .let { count -> Answer.Success(value = count) }
    } catch (error: AuthenticatorImportException) {
        AuthenticatorLogger.w(TAG, "Could not import ${command.importType} entries: ${error.message}")
        // The when has no else branch, so it must cover every subtype of
        // AuthenticatorImportException, and a new subtype would not compile until it is mapped
        // here.
        Answer.Failure(
            reason = when (error) {
                is AuthenticatorImportException.BadContent -> ImportEntriesReason.BadContent
                is AuthenticatorImportException.BadPassword -> ImportEntriesReason.BadPassword
                is AuthenticatorImportException.MissingPassword -> ImportEntriesReason.MissingPassword
                is AuthenticatorImportException.DecryptionFailed -> ImportEntriesReason.DecryptionFailed
            }
        )
    } catch (error: EntriesImporter.FileTooLargeException) {
        AuthenticatorLogger.w(TAG, error.message.orEmpty())
        Answer.Failure(reason = ImportEntriesReason.FileTooLarge)
    } catch (error: IOException) {
        AuthenticatorLogger.w(TAG, "Could not read the file to import")
        AuthenticatorLogger.w(TAG, error)
        // A read failure has no reason of its own and is answered as BadContent, the same as
        // content the library rejects.
        Answer.Failure(reason = ImportEntriesReason.BadContent)
    }

    private companion object {

        private const val TAG = "ImportEntriesCommandHandler"

    }

}
