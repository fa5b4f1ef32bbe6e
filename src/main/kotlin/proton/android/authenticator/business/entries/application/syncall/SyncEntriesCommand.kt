package proton.android.authenticator.business.entries.application.syncall

import proton.android.authenticator.business.keys.domain.Key
import proton.android.authenticator.commonrust.AuthenticatorEntryWithOrder
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

/**
 * Syncs the entries of the device with those of [userId] on the server, encrypted there with [key]; [entries] are the
 * entries of the list with their places in it.
 */
data class SyncEntriesCommand(
    internal val userId: String,
    internal val key: Key,
    internal val entries: List<AuthenticatorEntryWithOrder>
) : Command
