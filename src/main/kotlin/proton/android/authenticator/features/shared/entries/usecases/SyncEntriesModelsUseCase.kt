/*
 * Sends the list's entries to the server for the signed-in user, using that user's key. It checks
 * for a user first, then fetches the key, then builds one SyncEntriesCommand and lets the command
 * bus answer. The command pairs each entry's library model with its modified time and position.
 */
package proton.android.authenticator.features.shared.entries.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import me.proton.core.network.domain.ApiException
import proton.android.authenticator.business.entries.application.syncall.SyncEntriesCommand
import proton.android.authenticator.business.entries.application.syncall.SyncEntriesReason
import proton.android.authenticator.commonrust.AuthenticatorEntryWithOrder
import proton.android.authenticator.features.shared.entries.presentation.EntryModel
import proton.android.authenticator.features.shared.keys.usecases.GetKeyUseCase
import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

/**
 * Syncs the entries with the signed-in user's on the server; [entryModels] are the entries of the list, in its order.
 */
class SyncEntriesModelsUseCase @Inject constructor(
    private val commandBus: CommandBus,
    private val getKeyUseCase: GetKeyUseCase,
    private val observeUserUseCase: ObserveUserUseCase
) {

    suspend operator fun invoke(entryModels: List<EntryModel>): Answer<Unit, SyncEntriesReason> {
        // With no user, it fails with UserNotFound before the key is requested.
        val user = observeUserUseCase().first() ?: return Answer.Failure(reason = SyncEntriesReason.UserNotFound)
        // An ApiException while getting the key becomes CannotSyncEntries, and other exceptions
        // are not caught here. A null key, meaning the user has no key yet, becomes KeyNotFound.
        val key = try {
            getKeyUseCase()
        } catch (error: ApiException) {
            return Answer.Failure(reason = SyncEntriesReason.CannotSyncEntries)
        } ?: return Answer.Failure(reason = SyncEntriesReason.KeyNotFound)

        // Each entry's list position becomes its order, so the order of [entryModels] is what the
        // server receives. An empty list still sends a command with no entries.
        val command = SyncEntriesCommand(
            userId = user.id,
            key = key,
            entries = entryModels.map { entryModel ->
                AuthenticatorEntryWithOrder(
                    entry = entryModel.authenticatorEntryModel,
                    modifyTime = entryModel.modifiedAt,
                    order = entryModel.position
                )
            }
        )

        // The bus's answer is returned as is.
        return commandBus.dispatch(command)
    }

}
