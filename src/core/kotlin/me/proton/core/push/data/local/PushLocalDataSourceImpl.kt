/*
 * Converts between the domain Push and the Room PushEntity and forwards each operation to PushDao.
 * Writes that take several queries run inside a PushDatabase transaction, so either all of them
 * apply or none do.
 */
package me.proton.core.push.data.local

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.proton.core.domain.entity.UserId
import me.proton.core.push.data.local.db.PushDatabase
import me.proton.core.push.data.local.db.PushEntity
import me.proton.core.push.domain.entity.Push
import me.proton.core.push.domain.entity.PushId
import me.proton.core.push.domain.local.PushLocalDataSource

class PushLocalDataSourceImpl @Inject constructor(
    private val pushDatabase: PushDatabase
) : PushLocalDataSource {

    private val dao = pushDatabase.pushDao()

    override fun observeAllPushes(userId: UserId, type: String): Flow<List<Push>> =
        dao.observeAllPushes(userId, type).map { entities -> entities.map { it.toPush() } }

    override suspend fun upsertPushes(vararg pushes: Push) {
        dao.insertOrUpdate(*pushes.map { it.toEntity() }.toTypedArray())
    }

    override suspend fun deletePushesById(userId: UserId, vararg pushIds: PushId) {
        // Issues one delete query per id, all within one transaction, so a failure part way
        // through leaves no partial delete.
        pushDatabase.inTransaction { pushIds.forEach { dao.deletePush(userId, it.id) } }
    }

    override suspend fun deleteAllPushes(userId: UserId) = dao.deleteAllPushes(userId)

    /**
     * Deletes and then reinserts within one transaction, so the swap commits as a whole. An empty
     * list leaves the user with no pushes.
     */
    override suspend fun replaceAllPushes(userId: UserId, pushes: List<Push>) {
        pushDatabase.inTransaction {
            dao.deleteAllPushes(userId)
            dao.insertOrUpdate(*pushes.map { it.toEntity() }.toTypedArray())
        }
    }

    /**
     * The stored pushId string is wrapped into PushId here, and toEntity unwraps it with id.
     */
    private fun PushEntity.toPush() = Push(userId, PushId(pushId), objectId, type)

    private fun Push.toEntity() = PushEntity(userId, pushId.id, objectId, type)
}
