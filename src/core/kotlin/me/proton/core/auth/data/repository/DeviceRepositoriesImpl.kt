/*
 * Keeps single-sign-on devices, administrators' pending member devices and this device's stored
 * secrets. Device lists live in in-memory local sources built on MutableStateFlow maps keyed by
 * user. The repositories refresh them from the API through fetchAndKeep, which replaces a user's
 * whole list. Device secrets live in Room through DeviceSecretDao. Deleting a device removes it
 * locally at once and queues the API call as a DeleteAuthDeviceWorker, which retries on connection
 * errors.
 */
package me.proton.core.auth.data.repository

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.proton.core.auth.data.api.ActivateDeviceRequest
import me.proton.core.auth.data.api.AssociateDeviceRequest
import me.proton.core.auth.data.api.AuthApi
import me.proton.core.auth.data.api.CreateDeviceRequest
import me.proton.core.auth.data.db.AuthDatabase
import me.proton.core.auth.data.entity.toEntity
import me.proton.core.auth.domain.entity.AuthDevice
import me.proton.core.auth.domain.entity.AuthDeviceId
import me.proton.core.auth.domain.entity.DeviceSecret
import me.proton.core.auth.domain.entity.MemberDevice
import me.proton.core.auth.domain.repository.AuthDeviceLocalDataSource
import me.proton.core.auth.domain.repository.AuthDeviceRemoteDataSource
import me.proton.core.auth.domain.repository.AuthDeviceRepository
import me.proton.core.auth.domain.repository.DeviceSecretRepository
import me.proton.core.auth.domain.repository.MemberDeviceLocalDataSource
import me.proton.core.auth.domain.repository.MemberDeviceRemoteDataSource
import me.proton.core.auth.domain.repository.MemberDeviceRepository
import me.proton.core.auth.domain.usecase.sso.DeleteAuthDeviceRemote
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.util.kotlin.CoroutineScopeProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The devices of the single-sign-on users as last fetched (kept while the app runs: the API has them); forgetting
 * this device also forgets the secret it kept.
 */
@Singleton
class AuthDeviceLocalDataSourceImpl @Inject constructor(
    private val db: AuthDatabase
) : AuthDeviceLocalDataSource {

    /**
     * One list per user. An absent key and an empty list read the same, since orEmpty turns both
     * into an empty list.
     */
    private val devices = MutableStateFlow<Map<UserId, List<AuthDevice>>>(emptyMap())

    /**
     * The flow emits on every change of the map, even when only another user's list changed.
     */
    override fun observeByUserId(userId: UserId): Flow<List<AuthDevice>> = devices.map { it[userId].orEmpty() }

    override suspend fun getByUserId(userId: UserId): List<AuthDevice> = devices.value[userId].orEmpty()

    /**
     * Replaces devices by ID within each user and appends new ones. Example: kept u1 = [A, B],
     * upsert [B2, C] where B2 has B's ID, gives [A, B2, C]. Other users' lists stay as they were,
     * and duplicate IDs inside the input are all kept. update may rerun the lambda under
     * contention, so it stays free of side effects.
     */
    override suspend fun upsert(devices: List<AuthDevice>) = this.devices.update { kept ->
        devices.groupBy { it.userId }.entries.fold(kept) { map, (userId, list) ->
            val ids = list.map { it.deviceId }.toSet()
            map + (userId to map[userId].orEmpty().filterNot { it.deviceId in ids } + list)
        }
    }

    /**
     * Drops the user's key entirely.
     */
    override suspend fun deleteAll(userId: UserId) = devices.update { it - userId }

    override suspend fun deleteByDeviceId(deviceId: AuthDeviceId) {
        // Owners are found before the update, because afterwards no list holds the device any
        // more.
        val owners = devices.value.filterValues { list -> list.any { it.deviceId == deviceId } }.keys
        // A user left with no devices keeps an empty list under its key.
        devices.update { kept -> kept.mapValues { (_, list) -> list.filterNot { it.deviceId == deviceId } } }
        owners.forEach { userId ->
            val secretDao = db.deviceSecretDao()
            // The secret is deleted only when the user's stored secret is tied to this very
            // device; a secret for another device of that user stays.
            if (secretDao.getByUserId(userId)?.deviceId == deviceId) secretDao.deleteAll(userId)
        }
    }
}

class AuthDeviceRemoteDataSourceImpl @Inject constructor(
    private val provider: ApiProvider,
    @Suppress("UNUSED_PARAMETER") cryptoContext: CryptoContext
) : AuthDeviceRemoteDataSource {

    override suspend fun createDevice(userId: UserId, deviceName: String, activationToken: String?): Pair<AuthDevice, String> =
        provider.get<AuthApi>(userId).invoke {
            val response = createDevice(CreateDeviceRequest(deviceName, activationToken))
            // When the response has no device token, requireNotNull throws inside the invoke
            // block.
            response.device.toAuthDevice(userId) to requireNotNull(response.deviceToken) { "No device token." }
        }.valueOrThrow

    override suspend fun associateDevice(userId: UserId, deviceId: AuthDeviceId, deviceToken: String): String =
        provider.get<AuthApi>(userId).invoke {
            // Returns the secret the API hands back for the device, still encrypted.
            associateDevice(deviceId.id, AssociateDeviceRequest(deviceToken)).encryptedSecret
        }.valueOrThrow

    override suspend fun activateDevice(userId: UserId, deviceId: AuthDeviceId, encryptedSecret: String) {
        provider.get<AuthApi>(userId).invoke { activateDevice(deviceId.id, ActivateDeviceRequest(encryptedSecret)) }
            .valueOrThrow
    }

    override suspend fun rejectAuthDevice(userId: UserId, deviceId: AuthDeviceId) {
        provider.get<AuthApi>(userId).invoke { rejectDevice(deviceId.id) }.valueOrThrow
    }

    override suspend fun requestAdminHelp(userId: UserId, deviceId: AuthDeviceId) {
        provider.get<AuthApi>(userId).invoke { requestAdminHelp(deviceId.id) }.valueOrThrow
    }

    override suspend fun deleteDevice(userId: UserId, deviceId: AuthDeviceId) {
        provider.get<AuthApi>(userId).invoke { deleteDevice(deviceId.id) }.valueOrThrow
    }

    /**
     * Every device is tagged with the user asked for.
     */
    override suspend fun getAuthDevices(userId: UserId): List<AuthDevice> =
        provider.get<AuthApi>(userId).invoke { getDevices().devices.map { it.toAuthDevice(userId) } }.valueOrThrow
}

class AuthDeviceRepositoryImpl @Inject constructor(
    private val localDataSource: AuthDeviceLocalDataSource,
    private val remoteDataSource: AuthDeviceRemoteDataSource,
    private val scopeProvider: CoroutineScopeProvider,
    private val workManager: WorkManager
) : AuthDeviceRepository {

    override suspend fun createDevice(userId: UserId, deviceName: String, activationToken: String?): Pair<AuthDeviceId, String> {
        val (device, token) = remoteDataSource.createDevice(userId, deviceName, activationToken)
        // Only the new device is added locally; the rest of the user's list is left as it was.
        localDataSource.upsert(listOf(device))
        return device.deviceId to token
    }

    override suspend fun associateDevice(userId: UserId, deviceId: AuthDeviceId, deviceToken: String): String =
        remoteDataSource.associateDevice(userId, deviceId, deviceToken)

    override suspend fun activateDevice(userId: UserId, deviceId: AuthDeviceId, encryptedSecret: String) {
        remoteDataSource.activateDevice(userId, deviceId, encryptedSecret)
        // The user's whole list is refetched so the cache shows the API's new state. If the
        // refetch throws, the activation has already been sent. rejectAuthDevice below follows the
        // same order.
        fetchAndKeep(userId)
    }

    override suspend fun rejectAuthDevice(userId: UserId, deviceId: AuthDeviceId) {
        remoteDataSource.rejectAuthDevice(userId, deviceId)
        fetchAndKeep(userId)
    }

    override suspend fun requestAdminHelp(userId: UserId, deviceId: AuthDeviceId) =
        remoteDataSource.requestAdminHelp(userId, deviceId)

    override suspend fun deleteByDeviceId(userId: UserId, deviceId: AuthDeviceId) {
        // The device is removed locally first, so observers lose it at once while the API call is
        // still pending.
        localDataSource.deleteByDeviceId(deviceId)
        // Work is named per device with ExistingWorkPolicy.KEEP. A second delete of the same
        // device, while one is queued or running, enqueues nothing.
        workManager.enqueueUniqueWork(
            "deleteAuthDevice-${deviceId.id}",
            ExistingWorkPolicy.KEEP,
            DeleteAuthDeviceWorker.getRequest(userId, deviceId)
        )
    }

    override suspend fun deleteRemote(userId: UserId, deviceId: AuthDeviceId) =
        remoteDataSource.deleteDevice(userId, deviceId)

    override fun observeByUserId(userId: UserId, refresh: Boolean): Flow<List<AuthDevice>> =
        localDataSource.observeByUserId(userId).onStart {
            // Each new collector starts its own fetch without waiting for it, so the first
            // emission is the cached list. Fetch failures are swallowed by runCatching, leaving
            // the cache as it was.
            if (refresh) scopeProvider.GlobalIOSupervisedScope.launch { runCatching { fetchAndKeep(userId) } }
        }

    /**
     * With refresh = true this goes to the API and lets its errors through; with false it only
     * reads the cache.
     */
    override suspend fun getByUserId(userId: UserId, refresh: Boolean): List<AuthDevice> =
        if (refresh) fetchAndKeep(userId) else localDataSource.getByUserId(userId)

    override suspend fun getByDeviceId(userId: UserId, deviceId: AuthDeviceId, refresh: Boolean): AuthDevice? =
        getByUserId(userId, refresh).firstOrNull { it.deviceId == deviceId }

    private suspend fun fetchAndKeep(userId: UserId): List<AuthDevice> {
        // The fetch comes first, so a failing call leaves the cache untouched. The user's list is
        // then cleared and refilled, which also drops devices the API no longer lists. An empty
        // answer leaves the user with no entry, which reads as an empty list.
        val devices = remoteDataSource.getAuthDevices(userId)
        localDataSource.deleteAll(userId)
        localDataSource.upsert(devices)
        return devices
    }
}

/** Deletes a device on the API; retried while the API cannot be reached. */
@HiltWorker
class DeleteAuthDeviceWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val deleteAuthDeviceRemote: DeleteAuthDeviceRemote
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing input makes requireNotNull throw IllegalArgumentException before any API call.
        val userId = UserId(requireNotNull(inputData.getString(INPUT_USER_ID)))
        val deviceId = AuthDeviceId(requireNotNull(inputData.getString(INPUT_DEVICE_ID)))
        return try {
            deleteAuthDeviceRemote(userId, deviceId)
            Result.success()
        } catch (e: ApiException) {
            // Only connection errors retry, with getRequest's exponential backoff: 30 s, then
            // about 60 s, then 120 s. Any other API error ends the work as failed; other exception
            // types are not caught here.
            if (e.error is ApiResult.Error.Connection) Result.retry() else Result.failure()
        }
    }

    companion object {
        const val INPUT_USER_ID = "arg.userId"
        const val INPUT_DEVICE_ID = "arg.deviceId"

        /**
         * Runs only with a connected network. The IDs travel as strings under INPUT_USER_ID and
         * INPUT_DEVICE_ID, which doWork reads back.
         */
        fun getRequest(userId: UserId, deviceId: AuthDeviceId) = OneTimeWorkRequestBuilder<DeleteAuthDeviceWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .setInputData(workDataOf(INPUT_USER_ID to userId.id, INPUT_DEVICE_ID to deviceId.id))
            .build()
    }
}

/** The secrets this device keeps for single-sign-on users. */
class DeviceSecretRepositoryImpl @Inject constructor(
    private val db: AuthDatabase
) : DeviceSecretRepository {

    /**
     * A getter, so db.deviceSecretDao() is called on each use.
     */
    private val dao get() = db.deviceSecretDao()

    override fun observeByUserId(userId: UserId): Flow<DeviceSecret?> =
        dao.observeByUserId(userId).map { it?.toDeviceSecret() }

    override suspend fun getByUserId(userId: UserId): DeviceSecret? = dao.getByUserId(userId)?.toDeviceSecret()

    /**
     * userId is the entity's primary key, so each user holds at most one secret row.
     */
    override suspend fun upsert(deviceSecret: DeviceSecret) = dao.insertOrUpdate(deviceSecret.toEntity())

    override suspend fun deleteAll(userId: UserId) = dao.deleteAll(userId)
}

/** The members' devices waiting for an administrator, as last fetched (kept while the app runs). */
@Singleton
class MemberDeviceLocalDataSourceImpl @Inject constructor(
    @Suppress("UNUSED_PARAMETER") db: AuthDatabase
) : MemberDeviceLocalDataSource {

    /**
     * Follows the same per-user map and upsert rules as AuthDeviceLocalDataSourceImpl, but no
     * device secret is touched here.
     */
    private val devices = MutableStateFlow<Map<UserId, List<MemberDevice>>>(emptyMap())

    override fun observeByUserId(userId: UserId): Flow<List<MemberDevice>> = devices.map { it[userId].orEmpty() }

    override suspend fun getByUserId(userId: UserId): List<MemberDevice> = devices.value[userId].orEmpty()

    override suspend fun upsert(devices: List<MemberDevice>) = this.devices.update { kept ->
        devices.groupBy { it.userId }.entries.fold(kept) { map, (userId, list) ->
            val ids = list.map { it.deviceId }.toSet()
            map + (userId to map[userId].orEmpty().filterNot { it.deviceId in ids } + list)
        }
    }

    override suspend fun deleteAll(userId: UserId) = devices.update { it - userId }
}

class MemberDeviceRemoteDataSourceImpl @Inject constructor(
    private val provider: ApiProvider
) : MemberDeviceRemoteDataSource {

    override suspend fun getPendingMemberDevices(userId: UserId): List<MemberDevice> =
        provider.get<AuthApi>(userId).invoke { getPendingMemberDevices().devices.map { it.toMemberDevice(userId) } }
            .valueOrThrow
}

class MemberDeviceRepositoryImpl @Inject constructor(
    private val localDataSource: MemberDeviceLocalDataSource,
    private val remoteDataSource: MemberDeviceRemoteDataSource,
    private val scope: CoroutineScopeProvider
) : MemberDeviceRepository {

    override fun observeByUserId(userId: UserId, refresh: Boolean): Flow<List<MemberDevice>> =
        localDataSource.observeByUserId(userId).onStart {
            // As with AuthDeviceRepositoryImpl, each collector starts an unawaited fetch whose
            // failures are swallowed, and the cached list is emitted first.
            if (refresh) scope.GlobalIOSupervisedScope.launch { runCatching { fetchAndKeep(userId) } }
        }

    override suspend fun getByUserId(userId: UserId, refresh: Boolean): List<MemberDevice> =
        if (refresh) fetchAndKeep(userId) else localDataSource.getByUserId(userId)

    /**
     * Clears only the in-memory cache; nothing is sent to the API.
     */
    override suspend fun deleteAll(userId: UserId) = localDataSource.deleteAll(userId)

    private suspend fun fetchAndKeep(userId: UserId): List<MemberDevice> {
        // The fetch happens before the cache is cleared, so a failing call leaves the cached list
        // as it was.
        val devices = remoteDataSource.getPendingMemberDevices(userId)
        localDataSource.deleteAll(userId)
        localDataSource.upsert(devices)
        return devices
    }
}
