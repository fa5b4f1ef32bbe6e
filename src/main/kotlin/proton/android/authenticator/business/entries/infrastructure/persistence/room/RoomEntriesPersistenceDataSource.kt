/*
 * Stores entries in the Room database through the entries DAO, converting each domain Entry to its
 * entity and back field by field. Reads are DAO flows mapped to domain values, so each database
 * emission yields a new list or entry. Writes convert the entries first, then hand the whole batch
 * to the DAO in one call.
 */
package proton.android.authenticator.business.entries.infrastructure.persistence.room

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.business.shared.domain.infrastructure.persistence.PersistenceDataSource
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntryEntity

class RoomEntriesPersistenceDataSource @Inject constructor(
    private val entriesDao: EntriesDao
) : PersistenceDataSource<Entry> {

    override fun observeAll(): Flow<List<Entry>> = entriesDao.observeAll()
        .map { entryEntities -> entryEntities.map { entryEntity -> entryEntity.toDomain() } }

    /**
     * A missing row becomes null rather than an error.
     */
    override fun observe(id: String): Flow<Entry?> = entriesDao.observeById(id)
        .map { entryEntity -> entryEntity?.toDomain() }

    override suspend fun upsert(item: Entry) {
        entriesDao.upsert(item.toEntity())
    }

    override suspend fun upsertAll(items: List<Entry>) {
        entriesDao.upsertAll(items.map { entry -> entry.toEntity() })
    }

    override suspend fun delete(item: Entry) {
        entriesDao.delete(item.toEntity())
    }

    override suspend fun deleteAll(items: List<Entry>) {
        entriesDao.deleteAll(items.map { entry -> entry.toEntity() })
    }

    /**
     * The two mappings copy the same six fields. A field added to Entry or EntryEntity must be
     * added to both mappings, or it is lost in one direction.
     */
    private fun EntryEntity.toDomain() = Entry(
        id = id,
        content = content,
        isDeleted = isDeleted,
        isSynced = isSynced,
        position = position,
        modifiedAt = modifiedAt
    )

    private fun Entry.toEntity() = EntryEntity(
        id = id,
        content = content,
        isDeleted = isDeleted,
        isSynced = isSynced,
        position = position,
        modifiedAt = modifiedAt
    )

}
