/*
 * Keeps keys in the Room database through the keys DAO and converts between the domain Key and the
 * KeyEntity row in both directions. The read methods return the DAO's flows, mapping every list or
 * row they emit. The write and delete methods convert their input first and then hand the entities
 * to the DAO.
 */
package proton.android.authenticator.business.keys.infrastructure.persistence.room

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import proton.android.authenticator.business.keys.domain.Key
import proton.android.authenticator.business.shared.domain.infrastructure.persistence.PersistenceDataSource
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeyEntity
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao

class RoomKeysPersistenceDataSource @Inject constructor(
    private val keysDao: KeysDao
) : PersistenceDataSource<Key> {

    override fun observeAll(): Flow<List<Key>> = keysDao.observeAll()
        .map { keyEntities -> keyEntities.map { keyEntity -> keyEntity.toDomain() } }

    override fun observe(id: String): Flow<Key?> = keysDao.observeById(id)
        .map { keyEntity -> keyEntity?.toDomain() }

    override suspend fun upsert(item: Key) {
        keysDao.upsert(item.toEntity())
    }

    override suspend fun upsertAll(items: List<Key>) {
        keysDao.upsertAll(items.map { key -> key.toEntity() })
    }

    override suspend fun delete(item: Key) {
        keysDao.delete(item.toEntity())
    }

    override suspend fun deleteAll(items: List<Key>) {
        keysDao.deleteAll(items.map { key -> key.toEntity() })
    }

    /**
     * Both mappers copy all five fields one to one, so the symmetrically encrypted key is stored
     * and read back as it is and is never decrypted here. A field added to Key must be added to
     * both mappers.
     */
    private fun KeyEntity.toDomain() = Key(
        id = id,
        key = key,
        symmetricallyEncryptedKey = symmetricallyEncryptedKey,
        userId = userId,
        userKeyId = userKeyId
    )

    private fun Key.toEntity() = KeyEntity(
        id = id,
        key = key,
        symmetricallyEncryptedKey = symmetricallyEncryptedKey,
        userId = userId,
        userKeyId = userKeyId
    )

}
