/*
 * Passes through the repository's flow for one entry id, which emits null while there is no such
 * entry.
 */
package proton.android.authenticator.business.entries.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.business.entries.domain.Entry

class EntryFinder @Inject constructor(private val entriesRepository: EntriesRepository) {

    internal fun find(id: String): Flow<Entry?> = entriesRepository.find(id)

}
