/*
 * Sends one ImportEntriesCommand on the command bus and returns the bus's answer unchanged: either
 * a count of imported entries or an ImportEntriesReason. password is null unless the caller passes
 * one.
 */
package proton.android.authenticator.features.imports.shared.usecases

import android.net.Uri
import javax.inject.Inject
import proton.android.authenticator.business.entries.application.importall.ImportEntriesCommand
import proton.android.authenticator.business.entries.application.importall.ImportEntriesReason
import proton.android.authenticator.business.entries.application.importall.ImportType
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

class ImportEntriesUseCase @Inject constructor(private val commandBus: CommandBus) {

    /** Answers the number of entries imported. */
    suspend operator fun invoke(uri: Uri, importType: ImportType, password: String? = null): Answer<Int, ImportEntriesReason> =
        commandBus.dispatch(ImportEntriesCommand(uri = uri, importType = importType, password = password))

}
