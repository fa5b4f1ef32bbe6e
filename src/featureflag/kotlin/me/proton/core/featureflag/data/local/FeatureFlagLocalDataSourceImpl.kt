/*
 * Stores feature flags in Room. A null user is mapped to NoUser when writing, and NoUser rows come
 * back with a null userId when reading. This lets the flags of no user share the table with the
 * flags of each user. Reads are returned as domain FeatureFlag objects, either as Flows or from
 * suspend calls.
 */
package me.proton.core.featureflag.data.local

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.data.db.FeatureFlagDatabase
import me.proton.core.featureflag.data.entity.FeatureFlagEntity
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.featureflag.domain.entity.Scope
import me.proton.core.featureflag.domain.repository.FeatureFlagLocalDataSource

/** The user under which the flags of no user are stored. */
internal val NoUser = UserId("no_user")

class FeatureFlagLocalDataSourceImpl @Inject constructor(
    private val db: FeatureFlagDatabase
) : FeatureFlagLocalDataSource {

    private val dao = db.featureFlagDao()

    // Queries the user's rows and the NoUser rows together. For a null user, distinct reduces the
    // list to NoUser alone. Example: if user U has F=false and NoUser has F=true, sortedBy puts
    // U's row first (false sorts before true), and distinctBy keeps it, so the result is F=false.
    override fun observe(userId: UserId?, featureIds: Set<FeatureId>): Flow<List<FeatureFlag>> =
        dao.observe(listOf(userId ?: NoUser, NoUser).distinct(), featureIds.map { it.id }).map { entities ->
            // The user's own flag wins over the flag of no user.
            entities.sortedBy { it.userId == NoUser }.distinctBy { it.featureId }.map { it.toFeatureFlag() }
        }

    // Unlike the observe by feature ids, this one has no fallback to NoUser: a user sees only its
    // own rows of that scope.
    override fun observe(userId: UserId?, scope: Scope): Flow<List<FeatureFlag>> =
        dao.observe(listOf(userId ?: NoUser), scope).map { entities -> entities.map { it.toFeatureFlag() } }

    // Returns the rows of the scope for every user, NoUser included, with NoUser rows mapped back
    // to a null userId.
    override suspend fun getAll(scope: Scope): List<FeatureFlag> = dao.getAll(scope).map { it.toFeatureFlag() }

    override suspend fun upsert(flags: List<FeatureFlag>) {
        dao.insertOrUpdate(*flags.map { it.toEntity() }.toTypedArray())
    }

    // The delete and the insert run in one transaction, so readers never see the scope emptied in
    // between. If the transaction fails, the old rows stay.
    override suspend fun replaceAll(userId: UserId?, scope: Scope, flags: List<FeatureFlag>) {
        db.inTransaction {
            dao.deleteAll(userId ?: NoUser, scope)
            dao.insertOrUpdate(*flags.map { it.toEntity() }.toTypedArray())
        }
    }

    override fun updateValue(userId: UserId?, featureId: FeatureId, value: Boolean) {
        dao.updateValue(userId ?: NoUser, featureId.id, value)
    }

    // toFeatureFlag and toEntity are the two halves of the NoUser mapping: null goes in as NoUser
    // and comes out as null again.
    private fun FeatureFlagEntity.toFeatureFlag() = FeatureFlag(
        userId = userId.takeUnless { it == NoUser },
        featureId = FeatureId(featureId),
        scope = scope,
        defaultValue = defaultValue,
        value = value
    )

    private fun FeatureFlag.toEntity() = FeatureFlagEntity(
        userId = userId ?: NoUser,
        featureId = featureId.id,
        scope = scope,
        defaultValue = defaultValue,
        value = value
    )
}
