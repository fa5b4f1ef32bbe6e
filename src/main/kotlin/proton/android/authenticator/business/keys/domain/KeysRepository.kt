/*
 * Local store of the user's entry keys, observed as a flow and upserted one by one or in bulk.
 */
package proton.android.authenticator.business.keys.domain

import kotlinx.coroutines.flow.Flow

interface KeysRepository {

    fun findAll(): Flow<List<Key>>

    suspend fun save(key: Key)

    suspend fun saveAll(keys: List<Key>)

}
