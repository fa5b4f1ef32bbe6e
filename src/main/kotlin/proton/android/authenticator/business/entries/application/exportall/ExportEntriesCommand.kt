package proton.android.authenticator.business.entries.application.exportall

import android.net.Uri
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

/**
 * The document the export of all entries is written to.
 */
data class ExportEntriesCommand(internal val uri: Uri) : Command
