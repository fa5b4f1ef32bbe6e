package me.proton.core.data.room.db

/**
 * A library database, as the repositories see it: whatever they write together runs in one transaction.
 */
interface Database {
    suspend fun <R> inTransaction(block: suspend () -> R): R
}
