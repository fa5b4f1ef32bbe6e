/*
 * Runs the export through the command bus and returns the bus's answer.
 */
package proton.android.authenticator.features.settings.master.usecases

import android.net.Uri
import javax.inject.Inject
import proton.android.authenticator.business.entries.application.exportall.ExportEntriesCommand
import proton.android.authenticator.business.entries.application.exportall.ExportEntriesReason
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

/**
 * Exports every entry to the document at [uri]; answers how many were exported.
 */
class ExportEntriesUseCase @Inject constructor(private val commandBus: CommandBus) {

    /**
     * The answer comes from the bus unchanged: an Int on success, or an ExportEntriesReason on
     * failure, whose ordinal the settings view model passes on.
     */
    suspend operator fun invoke(uri: Uri): Answer<Int, ExportEntriesReason> = commandBus.dispatch(ExportEntriesCommand(uri))

}
