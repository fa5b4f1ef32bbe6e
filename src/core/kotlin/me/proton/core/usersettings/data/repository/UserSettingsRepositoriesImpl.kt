package me.proton.core.usersettings.data.repository

import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.crypto.common.srp.Auth
import me.proton.core.crypto.common.srp.SrpProofs
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.network.data.ApiProvider
import me.proton.core.usersettings.data.api.UserSettingsApi
import me.proton.core.usersettings.data.db.OrganizationDatabase
import me.proton.core.usersettings.data.entity.toEntity
import me.proton.core.usersettings.data.entity.toOrganization
import me.proton.core.usersettings.data.local.DeviceSettingsLocalDataSource
import me.proton.core.usersettings.domain.entity.DeviceSettings
import me.proton.core.usersettings.domain.entity.Organization
import me.proton.core.usersettings.domain.entity.UserSettings
import me.proton.core.usersettings.domain.repository.DeviceSettingsRepository
import me.proton.core.usersettings.domain.repository.OrganizationRepository
import me.proton.core.usersettings.domain.repository.UserSettingsLocalDataSource
import me.proton.core.usersettings.domain.repository.UserSettingsRemoteDataSource
import me.proton.core.usersettings.domain.repository.UserSettingsRepository
import me.proton.core.util.kotlin.CoroutineScopeProvider
import javax.inject.Inject
import javax.inject.Singleton

/** The users' settings: kept in the database, fetched from the API when none are kept or asked to. */
@Singleton
class UserSettingsRepositoryImpl @Inject constructor(
    private val localDataSource: UserSettingsLocalDataSource,
    private val remoteDataSource: UserSettingsRemoteDataSource,
    private val validateServerProof: ValidateServerProof,
    private val workManager: WorkManager,
    private val scopeProvider: CoroutineScopeProvider
) : UserSettingsRepository {

    private suspend fun fetchAndKeep(userId: UserId): UserSettings =
        remoteDataSource.fetch(userId).also { localDataSource.insertOrUpdate(it) }

    override fun observeUserSettings(sessionUserId: UserId, refresh: Boolean): Flow<UserSettings?> =
        localDataSource.observeByUserId(sessionUserId).onStart {
            if (refresh || localDataSource.getByUserId(sessionUserId) == null) runCatching { fetchAndKeep(sessionUserId) }
        }

    override suspend fun getUserSettings(sessionUserId: UserId, refresh: Boolean): UserSettings =
        localDataSource.getByUserId(sessionUserId)?.takeUnless { refresh } ?: fetchAndKeep(sessionUserId)

    override suspend fun updateUserSettings(userSettings: UserSettings) = localDataSource.insertOrUpdate(userSettings)

    override suspend fun updateCrashReports(sessionUserId: UserId, isEnabled: Boolean): UserSettings =
        remoteDataSource.updateCrashReports(sessionUserId, isEnabled).also { localDataSource.insertOrUpdate(it) }

    override suspend fun updateTelemetry(sessionUserId: UserId, isEnabled: Boolean): UserSettings =
        remoteDataSource.updateTelemetry(sessionUserId, isEnabled).also { localDataSource.insertOrUpdate(it) }

    override suspend fun setUsername(sessionUserId: UserId, username: String): UserSettings =
        remoteDataSource.setUsername(sessionUserId, username).also { localDataSource.insertOrUpdate(it) }

    override suspend fun deleteUserSettings(userId: UserId) = localDataSource.delete(userId)

    override suspend fun updateLoginPassword(
        sessionUserId: UserId,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?,
        auth: Auth
    ): UserSettings {
        val (proof, settings) = remoteDataSource.updateLoginPassword(sessionUserId, srpProofs, srpSession, secondFactorCode, auth)
        validateServerProof(proof, srpProofs.expectedServerProof) { "Password change: wrong server proof." }
        return settings.also { localDataSource.insertOrUpdate(it) }
    }

    override suspend fun updateRecoveryEmail(
        sessionUserId: UserId,
        email: String,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?
    ): UserSettings {
        val (proof, settings) = remoteDataSource.updateRecoveryEmail(sessionUserId, email, srpProofs, srpSession, secondFactorCode)
        validateServerProof(proof, srpProofs.expectedServerProof) { "Recovery e-mail change: wrong server proof." }
        return settings.also { localDataSource.insertOrUpdate(it) }
    }

    override suspend fun updateKeysForPasswordChange(
        sessionUserId: UserId,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?,
        keySalt: String,
        userKeys: Map<KeyId, String>,
        auth: Auth?
    ) {
        val proof = remoteDataSource.updateKeysForPasswordChange(
            sessionUserId, srpProofs, srpSession, secondFactorCode, keySalt, userKeys, auth
        )
        validateServerProof(proof, srpProofs.expectedServerProof) { "Password change: wrong server proof." }
    }

    override suspend fun getModulus(sessionUserId: UserId): Pair<String, String> = remoteDataSource.getModulus(sessionUserId)
}

/** The organizations: kept in the database, fetched from the API when none is kept or asked to. */
class OrganizationRepositoryImpl @Inject constructor(
    private val db: OrganizationDatabase,
    private val apiProvider: ApiProvider,
    private val scopeProvider: CoroutineScopeProvider
) : OrganizationRepository {

    private val organizationDao = db.organizationDao()

    private suspend fun fetchAndKeep(userId: UserId): Organization? {
        val organization = apiProvider.get<UserSettingsApi>(userId).invoke { getOrganization().organization }.valueOrThrow
        db.inTransaction {
            organizationDao.delete(userId)
            organization?.let { organizationDao.insertOrUpdate(it.toEntity(userId)) }
        }
        return organization?.toEntity(userId)?.toOrganization()
    }

    override fun observeOrganization(sessionUserId: UserId, refresh: Boolean): Flow<Organization?> =
        kotlinx.coroutines.flow.flow {
            if (refresh || organizationDao.getByUserId(sessionUserId) == null) runCatching { fetchAndKeep(sessionUserId) }
            organizationDao.observeByUserId(sessionUserId).collect { emit(it?.toOrganization()) }
        }

    override suspend fun getOrganization(sessionUserId: UserId, refresh: Boolean): Organization? =
        organizationDao.getByUserId(sessionUserId)?.takeUnless { refresh }?.toOrganization() ?: fetchAndKeep(sessionUserId)
}

class DeviceSettingsRepositoryImpl @Inject constructor(
    private val localDataSource: DeviceSettingsLocalDataSource
) : DeviceSettingsRepository {

    override fun observeDeviceSettings(): Flow<DeviceSettings> = localDataSource.observeDeviceSettings()

    override suspend fun getDeviceSettings(): DeviceSettings = localDataSource.getDeviceSettings()

    override suspend fun updateIsTelemetryEnabled(isEnabled: Boolean) = localDataSource.updateIsTelemetryEnabled(isEnabled)

    override suspend fun updateIsCrashReportEnabled(isEnabled: Boolean) =
        localDataSource.updateIsCrashReportEnabled(isEnabled)
}
