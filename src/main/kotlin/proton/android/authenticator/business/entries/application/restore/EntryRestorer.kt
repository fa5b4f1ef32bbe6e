/*
 * Brings back a deleted entry by clearing its deletion flag and stamping the current time; every
 * other field stays as stored.
 */
package proton.android.authenticator.business.entries.application.restore

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.shared.common.domain.providers.TimeProvider

class EntryRestorer @Inject constructor(
    private val repository: EntriesRepository,
    private val timeProvider: TimeProvider
) {

    /** False when there is no entry [id]. */
    internal suspend fun restore(id: String): Boolean {
        // Only the first value of the repository's flow is read, so the lookup runs once.
        val entry = repository.find(id).first() ?: return false
        repository.save(entry.copy(isDeleted = false, modifiedAt = timeProvider.currentMillis()))
        return true
    }

}
