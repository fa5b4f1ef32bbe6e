/*
 * Passes each repository call straight to the local data source; it adds no filtering, ordering or
 * checks of its own.
 */
package proton.android.authenticator.business.entries.infrastructure

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.business.shared.domain.infrastructure.persistence.PersistenceDataSource

class EntriesRepositoryImpl @Inject constructor(
    private val localDataSource: PersistenceDataSource<Entry>
) : EntriesRepository {

    override fun findAll(): Flow<List<Entry>> = localDataSource.observeAll()

    override fun find(id: String): Flow<Entry?> = localDataSource.observe(id)

    override suspend fun save(entry: Entry) {
        localDataSource.upsert(entry)
    }

    override suspend fun saveAll(entries: List<Entry>) {
        localDataSource.upsertAll(entries)
    }

    /**
     * Removes the rows outright; marking an entry isDeleted is a save, not this call.
     */
    override suspend fun deleteAll(entries: List<Entry>) {
        localDataSource.deleteAll(entries)
    }

}
