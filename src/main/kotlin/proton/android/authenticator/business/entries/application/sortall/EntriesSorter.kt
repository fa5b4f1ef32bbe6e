/*
 * Moves entries to the positions given by id. It saves only the entries whose position really
 * changes, and all of them get the same modification time, read once before the loop.
 */
package proton.android.authenticator.business.entries.application.sortall

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.shared.common.domain.providers.TimeProvider

class EntriesSorter @Inject constructor(
    private val repository: EntriesRepository,
    private val timeProvider: TimeProvider
) {

    internal suspend fun sort(positions: Map<String, Int>) {
        val modifiedAt = timeProvider.currentMillis()

        // Ids that are not stored are ignored, and stored entries missing from the map keep their
        // place. For example, {a→2} with a already at 2 changes nothing, and saveAll gets an empty
        // list.
        repository.findAll().first()
            .mapNotNull { entry ->
                positions[entry.id]
                    ?.takeIf { position -> position != entry.position }
                    ?.let { position -> entry.copy(position = position, modifiedAt = modifiedAt) }
            }
            .also { sortedEntries -> repository.saveAll(sortedEntries) }
    }

}
