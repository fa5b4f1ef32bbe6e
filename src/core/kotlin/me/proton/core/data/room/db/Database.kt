package me.proton.core.data.room.db

/** A database of the library (the app's one database implements all of them). */
interface Database {
    /** Runs [block] in one transaction. */
    suspend fun <R> inTransaction(block: suspend () -> R): R
}
