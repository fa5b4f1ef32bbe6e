/*
 * Builds the two message lines of the backup error dialog. The first line is picked by the failure
 * reason, and a fixed suggestion line always follows it.
 */
package proton.android.authenticator.features.backups.errors.presentation

import proton.android.authenticator.business.backups.application.generate.GenerateBackupReason
import proton.android.authenticator.features.backups.errors.R
import proton.android.authenticator.shared.ui.domain.models.UiText

internal data class BackupsErrorsState(private val errorReason: GenerateBackupReason) {
    internal val messageTexts: List<UiText> = listOf(
        UiText.Resource(
            when (errorReason) {
                // These three reasons have no folder or file cause, so they share the generic
                // unknown-error message. The when is exhaustive, so a new enum entry will not
                // compile until it is placed in a group.
                GenerateBackupReason.CannotGenerate,
                GenerateBackupReason.NoEntries,
                GenerateBackupReason.NotEnabled -> R.string.backup_error_dialog_message_error_unknown

                GenerateBackupReason.FileCreationFailed,
                GenerateBackupReason.MissingFileName -> R.string.backup_error_dialog_message_error_folder
            }
        ),
        UiText.Resource(R.string.backup_error_dialog_message_error_suggestion)
    )
}
