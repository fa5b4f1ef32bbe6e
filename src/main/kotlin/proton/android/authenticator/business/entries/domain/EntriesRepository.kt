/*
 * Reads and writes the entries kept on the device: reads are flows to collect, and writes save or
 * remove the given entries.
 */
package proton.android.authenticator.business.entries.domain

import kotlinx.coroutines.flow.Flow

interface EntriesRepository {

    fun findAll(): Flow<List<Entry>>

    /** Emits null while no entry has [id]. */
    fun find(id: String): Flow<Entry?>

    suspend fun save(entry: Entry)

    suspend fun saveAll(entries: List<Entry>)

    suspend fun deleteAll(entries: List<Entry>)

}
