package proton.android.authenticator.business.entries.application.importall

import android.net.Uri
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

/**
 * Imports the entries of the [importType] export at [uri], opened with [password] when it is encrypted.
 */
data class ImportEntriesCommand(
    internal val uri: Uri,
    internal val importType: ImportType,
    internal val password: String?
) : Command
