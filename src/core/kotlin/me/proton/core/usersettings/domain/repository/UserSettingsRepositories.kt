package me.proton.core.usersettings.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.crypto.common.srp.Auth
import me.proton.core.crypto.common.srp.SrpProofs
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.usersettings.domain.entity.DeviceSettings
import me.proton.core.usersettings.domain.entity.Organization
import me.proton.core.usersettings.domain.entity.UserSettings

/** The users' settings, kept on the device and fetched from the API when asked or not kept yet. */
interface UserSettingsRepository {

    fun observeUserSettings(sessionUserId: UserId, refresh: Boolean = false): Flow<UserSettings?>

    suspend fun getUserSettings(sessionUserId: UserId, refresh: Boolean = false): UserSettings

    /** Keeps [userSettings] as they now are (e.g. from an event). */
    suspend fun updateUserSettings(userSettings: UserSettings)

    /** Changes the user's crash-report and telemetry consent on the API and keeps the answer. */
    suspend fun updateCrashReports(sessionUserId: UserId, isEnabled: Boolean): UserSettings

    suspend fun updateTelemetry(sessionUserId: UserId, isEnabled: Boolean): UserSettings

    /** Gives the user (one without a username) its [username] on the API. */
    suspend fun setUsername(sessionUserId: UserId, username: String): UserSettings

    suspend fun deleteUserSettings(userId: UserId)

    /** Changes the login password (the current one proven); the server's proof is checked. */
    suspend fun updateLoginPassword(
        sessionUserId: UserId,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?,
        auth: Auth
    ): UserSettings

    suspend fun updateRecoveryEmail(
        sessionUserId: UserId,
        email: String,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?
    ): UserSettings

    /** Locks the user's keys with a new passphrase and (not in two-password mode) changes the login password too. */
    suspend fun updateKeysForPasswordChange(
        sessionUserId: UserId,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?,
        keySalt: String,
        userKeys: Map<KeyId, String>,
        auth: Auth?
    )

    suspend fun getModulus(sessionUserId: UserId): Pair<String, String>
}

interface UserSettingsLocalDataSource {
    fun observeByUserId(userId: UserId): Flow<UserSettings?>

    suspend fun getByUserId(userId: UserId): UserSettings?

    suspend fun insertOrUpdate(settings: UserSettings)

    suspend fun delete(userId: UserId)
}

interface UserSettingsRemoteDataSource {
    suspend fun fetch(userId: UserId): UserSettings

    suspend fun updateCrashReports(userId: UserId, isEnabled: Boolean): UserSettings

    suspend fun updateTelemetry(userId: UserId, isEnabled: Boolean): UserSettings

    suspend fun setUsername(userId: UserId, username: String): UserSettings

    /** A modulus for a new password's verifier: its id and the (signed) modulus. */
    suspend fun getModulus(userId: UserId): Pair<String, String>

    /** The new login password's [auth], the current one proven: the server proof and the settings. */
    suspend fun updateLoginPassword(
        userId: UserId,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?,
        auth: Auth
    ): Pair<String, UserSettings>

    suspend fun updateRecoveryEmail(
        userId: UserId,
        email: String,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?
    ): Pair<String, UserSettings>

    /** The user's keys locked with a new passphrase (of [keySalt]), and the new login password's [auth] when one: the server proof. */
    suspend fun updateKeysForPasswordChange(
        userId: UserId,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?,
        keySalt: String,
        userKeys: Map<KeyId, String>,
        auth: Auth?
    ): String
}

/** The organizations of the users, kept on the device and fetched from the API when asked or not kept yet. */
interface OrganizationRepository {
    fun observeOrganization(sessionUserId: UserId, refresh: Boolean = false): Flow<Organization?>

    suspend fun getOrganization(sessionUserId: UserId, refresh: Boolean = false): Organization?
}

/** The [DeviceSettings], kept on the device. */
interface DeviceSettingsRepository {
    fun observeDeviceSettings(): Flow<DeviceSettings>

    suspend fun getDeviceSettings(): DeviceSettings

    suspend fun updateIsTelemetryEnabled(isEnabled: Boolean)

    suspend fun updateIsCrashReportEnabled(isEnabled: Boolean)
}
