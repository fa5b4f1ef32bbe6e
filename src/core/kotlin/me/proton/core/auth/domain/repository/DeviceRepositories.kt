package me.proton.core.auth.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.auth.domain.entity.AuthDevice
import me.proton.core.auth.domain.entity.AuthDeviceId
import me.proton.core.auth.domain.entity.DeviceSecret
import me.proton.core.auth.domain.entity.MemberDevice
import me.proton.core.domain.entity.UserId

/** The devices of single-sign-on users: kept on this device, and as the API has them. */
interface AuthDeviceRepository {

    /** Registers this device for [userId]: its id and the token it later gets its secret with. */
    suspend fun createDevice(userId: UserId, deviceName: String, activationToken: String?): Pair<AuthDeviceId, String>

    /** The key passphrase the device got, encrypted with its secret (throws while it got none). */
    suspend fun associateDevice(userId: UserId, deviceId: AuthDeviceId, deviceToken: String): String

    /** Gives [deviceId] the key passphrase [encryptedSecret] (encrypted with that device's secret). */
    suspend fun activateDevice(userId: UserId, deviceId: AuthDeviceId, encryptedSecret: String)

    /**
     * Asks the API to reject [deviceId] for [userId]. The shown code gives it no local step.
     */
    suspend fun rejectAuthDevice(userId: UserId, deviceId: AuthDeviceId)

    suspend fun requestAdminHelp(userId: UserId, deviceId: AuthDeviceId)

    /** Deletes [deviceId] on the API (in the background, until it went through) and here. */
    suspend fun deleteByDeviceId(userId: UserId, deviceId: AuthDeviceId)

    /** Deletes [deviceId] on the API now. */
    suspend fun deleteRemote(userId: UserId, deviceId: AuthDeviceId)

    /**
     * With [refresh], the API's list is asked for again. Otherwise the devices kept on this device
     * may answer.
     */
    fun observeByUserId(userId: UserId, refresh: Boolean = false): Flow<List<AuthDevice>>

    suspend fun getByUserId(userId: UserId, refresh: Boolean = false): List<AuthDevice>

    /**
     * Null when [userId] has no device with [deviceId].
     */
    suspend fun getByDeviceId(userId: UserId, deviceId: AuthDeviceId, refresh: Boolean = false): AuthDevice?
}

/**
 * Only this device's copy. Deleting here leaves the API's devices as they are.
 */
interface AuthDeviceLocalDataSource {
    fun observeByUserId(userId: UserId): Flow<List<AuthDevice>>
    suspend fun getByUserId(userId: UserId): List<AuthDevice>
    suspend fun upsert(devices: List<AuthDevice>)
    suspend fun deleteAll(userId: UserId)
    suspend fun deleteByDeviceId(deviceId: AuthDeviceId)
}

/**
 * The API's calls. [createDevice] answers with the whole device, while the repository hands back
 * only its id.
 */
interface AuthDeviceRemoteDataSource {
    suspend fun createDevice(userId: UserId, deviceName: String, activationToken: String?): Pair<AuthDevice, String>
    suspend fun associateDevice(userId: UserId, deviceId: AuthDeviceId, deviceToken: String): String
    suspend fun activateDevice(userId: UserId, deviceId: AuthDeviceId, encryptedSecret: String)
    suspend fun rejectAuthDevice(userId: UserId, deviceId: AuthDeviceId)
    suspend fun requestAdminHelp(userId: UserId, deviceId: AuthDeviceId)
    suspend fun deleteDevice(userId: UserId, deviceId: AuthDeviceId)
    suspend fun getAuthDevices(userId: UserId): List<AuthDevice>
}

/** The devices of the organization's members that wait for an administrator. */
interface MemberDeviceRepository {
    /**
     * [refresh] works as it does for [AuthDeviceRepository.observeByUserId].
     */
    fun observeByUserId(userId: UserId, refresh: Boolean = false): Flow<List<MemberDevice>>
    suspend fun getByUserId(userId: UserId, refresh: Boolean = false): List<MemberDevice>
    suspend fun deleteAll(userId: UserId)
}

interface MemberDeviceLocalDataSource {
    fun observeByUserId(userId: UserId): Flow<List<MemberDevice>>
    suspend fun getByUserId(userId: UserId): List<MemberDevice>
    suspend fun upsert(devices: List<MemberDevice>)
    suspend fun deleteAll(userId: UserId)
}

/**
 * Only the devices still pending come from the API.
 */
interface MemberDeviceRemoteDataSource {
    suspend fun getPendingMemberDevices(userId: UserId): List<MemberDevice>
}

/** The secret of this device, per single-sign-on user. */
interface DeviceSecretRepository {
    /**
     * Emits null while this device has no secret for [userId].
     */
    fun observeByUserId(userId: UserId): Flow<DeviceSecret?>
    suspend fun getByUserId(userId: UserId): DeviceSecret?
    suspend fun upsert(deviceSecret: DeviceSecret)
    suspend fun deleteAll(userId: UserId)
}
