package proton.android.authenticator.business.shared.domain.infrastructure.persistence

import kotlinx.coroutines.flow.Flow

/**
 * Items of one kind kept in the device's database, by id: observed as flows, written (inserted or replaced) and
 * deleted.
 */
interface PersistenceDataSource<T> {

    fun observeAll(): Flow<List<T>>

    /** Emits null while no item has [id]. */
    fun observe(id: String): Flow<T?>

    /**
     * Writing an item whose id is already stored replaces that item rather than failing.
     */
    suspend fun upsert(item: T)

    suspend fun upsertAll(items: List<T>)

    suspend fun delete(item: T)

    suspend fun deleteAll(items: List<T>)

}
