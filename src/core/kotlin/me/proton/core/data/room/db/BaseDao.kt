package me.proton.core.data.room.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * The writes every DAO of the library offers for its entity [T]; the generated `_Impl` runs [insertOrUpdate] and
 * [deleteChunked] in one transaction.
 */
abstract class BaseDao<T> {

    /**
     * Rows that already exist are skipped without error. insertOrUpdate relies on this for
     * entities that update() did not match.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertOrIgnore(vararg entities: T)

    /** The number of rows changed. */
    @Update
    abstract suspend fun update(vararg entities: T): Int

    @Delete
    abstract suspend fun delete(vararg entities: T)

    /** Updates the rows that exist, inserts the others. */
    @Transaction
    open suspend fun insertOrUpdate(vararg entities: T) {
        // one-element copies keep the array's runtime type (the generated DAO takes arrays of its entity)
        entities.indices.forEach { index ->
            val entity = entities.copyOfRange(index, index + 1)
            // If update() changes zero rows, the entity is new and gets inserted. Each entity is
            // handled separately, so a batch can mix updates and inserts.
            if (update(*entity) == 0) insertOrIgnore(*entity)
        }
    }

    /** Runs [delete] over [entities] in chunks small enough for SQLite's limit on bound arguments. */
    @Transaction
    open suspend fun <V> deleteChunked(entities: List<V>, delete: suspend (List<V>) -> Unit) {
        // With 2,500 entities, delete runs three times, on 999, 999 and 502 items, all in one
        // transaction.
        entities.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach { delete(it) }
    }

    companion object {
        /**
         * 999 is SQLite's default maximum for bound parameters in older SQLite versions.
         */
        const val SQLITE_MAX_VARIABLE_NUMBER = 999
    }
}
