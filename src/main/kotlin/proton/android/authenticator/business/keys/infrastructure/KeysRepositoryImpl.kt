/*
 * Implements the key repository by handing each call straight to the database data source for
 * keys, with no mapping or caching. Both save calls upsert, so a key whose id is already stored is
 * replaced.
 */
package proton.android.authenticator.business.keys.infrastructure

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.keys.domain.Key
import proton.android.authenticator.business.keys.domain.KeysRepository
import proton.android.authenticator.business.shared.domain.infrastructure.persistence.PersistenceDataSource

class KeysRepositoryImpl @Inject constructor(
    private val localDataSource: PersistenceDataSource<Key>
) : KeysRepository {

    override fun findAll(): Flow<List<Key>> = localDataSource.observeAll()

    override suspend fun save(key: Key) {
        localDataSource.upsert(key)
    }

    override suspend fun saveAll(keys: List<Key>) {
        localDataSource.upsertAll(keys)
    }

}
