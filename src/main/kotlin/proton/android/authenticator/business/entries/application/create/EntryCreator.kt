/*
 * Places a new entry after the current highest position, serializes its model through the library,
 * encrypts the result and saves it as unsynced with the current time. The position comes from one
 * snapshot of all entries.
 */
package proton.android.authenticator.business.entries.application.create

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.shared.common.domain.providers.TimeProvider
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider

/**
 * Stores a new entry, encrypted, at the end of the list.
 */
class EntryCreator @Inject constructor(
    private val authenticatorClient: AuthenticatorMobileClientInterface,
    private val encryptionContextProvider: EncryptionContextProvider,
    private val timeProvider: TimeProvider,
    private val repository: EntriesRepository
) {

    internal suspend fun create(entryModel: AuthenticatorEntryModel) {
        // One past the highest position, or 0 when nothing is stored. Example: positions 0, 1 and
        // 4 give 5. Deleted entries count too, since findAll is not filtered here.
        val position = repository.findAll().first().maxOfOrNull { entry -> entry.position + 1 } ?: 0
        val content = authenticatorClient.serializeEntry(entryModel)

        // The content is encrypted inside withEncryptionContext, and only the encrypted form is
        // saved.
        Entry(
            id = entryModel.id,
            content = encryptionContextProvider.withEncryptionContext { encrypt(content) },
            isDeleted = false,
            isSynced = false,
            position = position,
            modifiedAt = timeProvider.currentMillis()
        ).also { entry -> repository.save(entry) }
    }

}
