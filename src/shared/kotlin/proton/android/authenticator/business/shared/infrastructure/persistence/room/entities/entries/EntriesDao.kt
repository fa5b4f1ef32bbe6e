/*
 * Room DAO for stored entries. Upserts insert a row or replace the one with the same id primary
 * key, deletes match rows by primary key, and both observe queries emit again whenever the table
 * changes.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface EntriesDao {

    @Delete
    suspend fun delete(entryEntity: EntryEntity)

    @Delete
    suspend fun deleteAll(entryEntities: List<EntryEntity>)

    @Upsert
    suspend fun upsert(entryEntity: EntryEntity)

    @Upsert
    suspend fun upsertAll(entryEntities: List<EntryEntity>)

    /**
     * The query has no ORDER BY, so rows come in no set order. Callers that need list order must
     * sort by position.
     */
    @Query("SELECT * FROM EntryEntity")
    fun observeAll(): Flow<List<EntryEntity>>

    /** Emits null while no entry has [id]. */
    @Query("SELECT * FROM EntryEntity WHERE id = :id")
    fun observeById(id: String): Flow<EntryEntity?>

    /** -1 for an empty table. */
    @Query("SELECT COALESCE(MAX(position), -1) FROM EntryEntity")
    suspend fun searchMaxPosition(): Int

}
