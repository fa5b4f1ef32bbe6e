package me.proton.core.data.room.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * The writes every library DAO shares. The DAO `_Impl`s run [insertOrUpdate] and [deleteChunked] in a transaction.
 */
abstract class BaseDao<in T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertOrIgnore(vararg entities: T)

    /** @return the number of rows updated. */
    @Update
    abstract suspend fun update(vararg entities: T): Int

    @Delete
    abstract suspend fun delete(vararg entities: T)

    /** Updates the rows that exist, inserts the others. */
    @Transaction
    open suspend fun insertOrUpdate(vararg entities: T) {
        update(*entities)
        insertOrIgnore(*entities)
    }

    /** Runs [deleteQuery] over [list] in chunks that each fit in one SQL statement. */
    @Transaction
    open suspend fun <V> deleteChunked(list: List<V>, deleteQuery: suspend (List<V>) -> Unit) {
        list.chunked(MAX_SQL_ARGUMENTS).forEach { deleteQuery(it) }
    }

    companion object {
        /** SQLite's lowest limit of host parameters in one statement. */
        const val MAX_SQL_ARGUMENTS = 999
    }
}
