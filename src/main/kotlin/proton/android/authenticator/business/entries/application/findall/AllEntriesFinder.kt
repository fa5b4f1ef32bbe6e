/*
 * Passes through the repository's flow of all entries, unfiltered and in whatever order the
 * repository gives.
 */
package proton.android.authenticator.business.entries.application.findall

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.business.entries.domain.Entry

class AllEntriesFinder @Inject constructor(private val repository: EntriesRepository) {

    internal fun findAll(): Flow<List<Entry>> = repository.findAll()

}
