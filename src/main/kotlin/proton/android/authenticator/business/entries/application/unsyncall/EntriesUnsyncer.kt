package proton.android.authenticator.business.entries.application.unsyncall

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.entries.domain.EntriesRepository

/**
 * Keeps every entry on the device only: none counts as synced any more, so a later sync pushes them all again.
 */
class EntriesUnsyncer @Inject constructor(private val repository: EntriesRepository) {

    /**
     * Only entries that are synced are rewritten, deleted ones included. saveAll is still called
     * when none match.
     */
    internal suspend fun unsync() {
        repository.findAll().first()
            .filter { entry -> entry.isSynced }
            .map { entry -> entry.copy(isSynced = false) }
            .also { unsyncedEntries -> repository.saveAll(unsyncedEntries) }
    }

}
