/*
 * Exports through EntriesExporter and answers the count on success. An AuthenticatorException
 * becomes CannotExport and an IOException becomes CannotWriteFile, each logged. Other exceptions
 * go to the caller.
 */
package proton.android.authenticator.business.entries.application.exportall

import java.io.IOException
import javax.inject.Inject
import proton.android.authenticator.commonrust.AuthenticatorException
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

/**
 * Answers the number of entries exported.
 */
class ExportEntriesCommandHandler @Inject constructor(private val entriesExporter: EntriesExporter) :
    CommandHandler<ExportEntriesCommand, Int, ExportEntriesReason> {

    override suspend fun handle(command: ExportEntriesCommand): Answer<Int, ExportEntriesReason> = try {
        // The count covers only entries not deleted, so it may be smaller than the list from
        // FindAllEntriesQuery.
        val exportedEntriesCount = entriesExporter.export(uri = command.uri)
        AuthenticatorLogger.i(TAG, "Successfully exported $exportedEntriesCount entries")
        Answer.Success(value = exportedEntriesCount)
    } catch (error: AuthenticatorException) {
        AuthenticatorLogger.w(TAG, "Could not export entries")
        AuthenticatorLogger.w(TAG, error)
        // Raised before fileWriter.write, so nothing was written to the document.
        Answer.Failure(reason = ExportEntriesReason.CannotExport)
    } catch (error: IOException) {
        AuthenticatorLogger.w(TAG, "Could not export entries due to write failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = ExportEntriesReason.CannotWriteFile)
    }

    private companion object {

        private const val TAG = "ExportEntriesCommandHandler"

    }

}
