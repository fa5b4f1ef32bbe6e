package proton.android.authenticator.business.entries.application.update

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.shared.common.domain.providers.TimeProvider
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider

/**
 * Replaces the content of the entry [id] with [entryModel], keeping the entry's id, note and place in the list; the
 * change is then to be synced. False when there is no such entry.
 */
class EntryUpdater @Inject constructor(
    private val authenticatorClient: AuthenticatorMobileClientInterface,
    private val encryptionContextProvider: EncryptionContextProvider,
    private val repository: EntriesRepository,
    private val timeProvider: TimeProvider
) {

    /**
     * Returns false only when no entry has this id. The entry's position and deleted flag stay as
     * they were.
     */
    internal suspend fun update(id: String, entryModel: AuthenticatorEntryModel): Boolean {
        val entry = repository.find(id).first() ?: return false

        encryptionContextProvider.withEncryptionContext {
            val currentModel = authenticatorClient.deserializeEntry(decrypt(entry.content))
            // A model built from params has a new id and no note, so both are taken from the
            // stored entry.
            val content = authenticatorClient.serializeEntry(entryModel.copy(id = entry.id, note = currentModel.note))
            // Clearing isSynced and stamping the time make the next sync push this change.
            entry.copy(content = encrypt(content), isSynced = false, modifiedAt = timeProvider.currentMillis())
        }.also { updatedEntry -> repository.save(updatedEntry) }

        return true
    }

}
