package proton.android.authenticator.business.entries.application.delete

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.shared.common.domain.providers.TimeProvider

/**
 * Marks the entry deleted: it leaves the list but is kept, so that it can be restored, until a sync removes it.
 */
class EntryDeleter @Inject constructor(
    private val repository: EntriesRepository,
    private val timeProvider: TimeProvider
) {

    /** False when there is no entry [id]. */
    internal suspend fun delete(id: String): Boolean {
        // first() reads the current value once; the flow is not kept.
        val entry = repository.find(id).first() ?: return false
        // modifiedAt moves to now; isSynced and position keep their stored values.
        repository.save(entry.copy(isDeleted = true, modifiedAt = timeProvider.currentMillis()))
        return true
    }

}
