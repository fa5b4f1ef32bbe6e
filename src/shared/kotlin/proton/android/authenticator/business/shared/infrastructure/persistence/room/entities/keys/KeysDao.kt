/*
 * Room DAO for stored keys. Upserts insert a row or replace the one with the same id primary key,
 * deletes match by primary key, and the observe queries emit again on each table change.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface KeysDao {

    @Delete
    suspend fun delete(keyEntity: KeyEntity)

    @Delete
    suspend fun deleteAll(keyEntities: List<KeyEntity>)

    @Upsert
    suspend fun upsert(keyEntity: KeyEntity)

    @Upsert
    suspend fun upsertAll(keyEntities: List<KeyEntity>)

    /**
     * Rows come in no set order, and the flow re-emits the full list after every change.
     */
    @Query("SELECT * FROM KeyEntity")
    fun observeAll(): Flow<List<KeyEntity>>

    /** Emits null while no key has [id]. */
    @Query("SELECT * FROM KeyEntity WHERE id = :id")
    fun observeById(id: String): Flow<KeyEntity?>

}
