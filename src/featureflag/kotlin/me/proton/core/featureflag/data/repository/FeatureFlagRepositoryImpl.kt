/*
 * Serves feature flags from the local data source and fetches from the remote one on refresh, or
 * when requested flags are missing. Unleash-scope flags are also held in the toggles map, keyed by
 * user id string. A coroutine launched at construction fills it from the store, and each refreshed
 * getAll replaces the entry. getValue reads only this map, so it returns null for a user until one
 * of those paths has run. Prefetch, periodic refresh and remote writes are handed to the worker
 * manager, and refreshed getAll calls enqueue success or failure observability events.
 */
package me.proton.core.featureflag.data.repository

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagWorkerManager
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.featureflag.domain.entity.Scope
import me.proton.core.featureflag.domain.repository.FeatureFlagLocalDataSource
import me.proton.core.featureflag.domain.repository.FeatureFlagRemoteDataSource
import me.proton.core.featureflag.domain.repository.FeatureFlagRepository
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.util.kotlin.CoreLogger
import me.proton.core.util.kotlin.CoroutineScopeProvider

/**
 * Flags from the store, fetched from the API when asked or missing. The rollout toggles are also kept in memory, so
 * that [getValue] answers without waiting; the stored ones are loaded when the repository is made.
 */
@Singleton
class FeatureFlagRepositoryImpl @Inject constructor(
    private val localDataSource: FeatureFlagLocalDataSource,
    private val remoteDataSource: FeatureFlagRemoteDataSource,
    private val workerManager: FeatureFlagWorkerManager,
    private val observabilityManager: ObservabilityManager,
    scope: CoroutineScopeProvider
) : FeatureFlagRepository {

    /** The rollout toggles that are on, per user id ("" for no user). */
    private val toggles = ConcurrentHashMap<String, Set<FeatureId>>()

    /**
     * The load runs asynchronously, so getValue can return null for a few moments after
     * construction.
     */
    init {
        scope.GlobalIOSupervisedScope.launch {
            // Stored flags are grouped by user key, with the null user under "". putIfAbsent keeps
            // any entry a refreshed getAll wrote first, so newer fetched values are not
            // overwritten by older stored ones.
            localDataSource.getAll(Scope.Unleash).groupBy { it.userId.key() }.forEach { (key, flags) ->
                toggles.putIfAbsent(key, flags.enabledIds())
            }
        }
    }

    /**
     * With refresh on, the fetch runs before the first stored value is read. Its errors are only
     * logged, so the flow still emits. Emits null while the flag is not stored.
     */
    override fun observe(userId: UserId?, featureId: FeatureId, refresh: Boolean): Flow<FeatureFlag?> =
        localDataSource.observe(userId, setOf(featureId))
            .onStart { if (refresh) fetchOrLog(userId, setOf(featureId)) }
            .map { flags -> flags.firstOrNull() }

    override suspend fun get(userId: UserId?, featureId: FeatureId, refresh: Boolean): FeatureFlag? =
        get(userId, setOf(featureId), refresh).firstOrNull()

    /**
     * Returns the stored flags without a fetch when refresh is off and every requested id is
     * present. For example, ids {A, B} with only A stored trigger a fetch. An empty set always
     * counts as present. Fetch errors propagate here, unlike in observe. The store is reread after
     * the upsert, so the result is what was stored, not the raw response.
     */
    override suspend fun get(userId: UserId?, featureIds: Set<FeatureId>, refresh: Boolean): List<FeatureFlag> {
        val stored = localDataSource.observe(userId, featureIds).first()
        if (!refresh && stored.map { it.featureId }.containsAll(featureIds)) return stored
        localDataSource.upsert(remoteDataSource.get(userId, featureIds))
        return localDataSource.observe(userId, featureIds).first()
    }

    /**
     * Without refresh, returns only the stored Unleash-scope flags. With refresh, a fetch failure
     * other than cancellation enqueues a failure event and is rethrown before anything is written.
     */
    override suspend fun getAll(userId: UserId?, refresh: Boolean): List<FeatureFlag> {
        if (refresh) {
            val fetched = try {
                remoteDataSource.getAll(userId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                observabilityManager.enqueue(fetchEvent("failure"))
                throw e
            }
            observabilityManager.enqueue(fetchEvent("success"))
            // replaceAll swaps the user's whole Unleash set, so a toggle missing from the response
            // is removed from the store.
            localDataSource.replaceAll(userId, Scope.Unleash, fetched)
            // A plain assignment, unlike putIfAbsent in init, so the latest fetch always wins.
            toggles[userId.key()] = fetched.enabledIds()
        }
        return localDataSource.observe(userId, Scope.Unleash).first()
    }

    /**
     * Null means no toggles are loaded for this user. False means they are loaded but this id is
     * not on, either because it is off or because it is absent.
     */
    override fun getValue(userId: UserId?, featureId: FeatureId): Boolean? =
        toggles[userId.key()]?.contains(featureId)

    override fun prefetch(userId: UserId?, featureIds: Set<FeatureId>) {
        workerManager.prefetch(userId, featureIds)
    }

    override fun refreshAll(userId: UserId?) {
        workerManager.enqueuePeriodic(userId, immediately = true)
    }

    /**
     * Stores the flag first so local readers see it at once. Local-scope flags never go to the
     * worker manager. The toggles map is not touched, so getValue keeps the value from the last
     * load or refresh.
     */
    override suspend fun update(featureFlag: FeatureFlag) {
        localDataSource.upsert(listOf(featureFlag))
        if (featureFlag.scope != Scope.Local) workerManager.update(featureFlag)
    }

    /**
     * Used only by observe, where a failed refresh should leave the stored value in place instead
     * of failing the flow.
     */
    private suspend fun fetchOrLog(userId: UserId?, featureIds: Set<FeatureId>) {
        try {
            localDataSource.upsert(remoteDataSource.get(userId, featureIds))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CoreLogger.w(TAG, e)
        }
    }

    /**
     * Map key for a user; null becomes "", the same key the init load uses for flags without a
     * user.
     */
    private fun UserId?.key() = this?.id.orEmpty()

    /**
     * Keeps ids whose value is true: [A=true, B=false] gives {A}.
     */
    private fun List<FeatureFlag>.enabledIds() = filter { it.value }.map { it.featureId }.toSet()

    private fun fetchEvent(status: String) = ObservabilityEvent(FETCH_METRIC, mapOf("status" to status))

    private companion object {
        const val TAG = "FeatureFlagRepository"
        const val FETCH_METRIC = "android_core_featureflag_fetch_total"
    }
}
