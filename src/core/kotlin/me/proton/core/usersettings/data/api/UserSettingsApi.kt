/*
 * Holds the Retrofit endpoints for settings, organization, modulus and private key routes, their
 * kotlinx.serialization request and response bodies, and the remote data source that calls them.
 * Each remote method gets a UserSettingsApi for the user from ApiProvider, runs the call inside
 * invoke, maps the response to domain types and unwraps it with valueOrThrow, so failures reach
 * the caller as exceptions. toUserSettings turns the API's 0/1 integer flags into Booleans.
 * Password, recovery email and key changes send SRP proofs and hand the server proof back to the
 * caller.
 */
package me.proton.core.usersettings.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.proton.core.auth.data.api.AuthRequest
import me.proton.core.auth.data.api.ModulusResponse
import me.proton.core.auth.data.api.ServerProofResponse
import me.proton.core.crypto.common.srp.Auth
import me.proton.core.crypto.common.srp.SrpProofs
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.network.data.ApiProvider
import me.proton.core.user.domain.repository.UserRepository
import me.proton.core.usersettings.domain.entity.PasswordSetting
import me.proton.core.usersettings.domain.entity.RecoverySetting
import me.proton.core.usersettings.domain.entity.RegisteredKey
import me.proton.core.usersettings.domain.entity.TwoFASetting
import me.proton.core.usersettings.domain.entity.UserSettings
import me.proton.core.usersettings.domain.repository.UserSettingsRemoteDataSource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import javax.inject.Inject

/**
 * Every call is suspend; the settings endpoints reply with an object wrapping the UserSettings
 * JSON.
 */
internal interface UserSettingsApi {

    @GET("core/v4/settings")
    suspend fun getUserSettings(): SingleUserSettingsResponse

    /**
     * Sends 1 or 0 and returns the settings as stored after the change; updateTelemetry below
     * works the same way.
     */
    @PUT("core/v4/settings/crashreports")
    suspend fun updateCrashReports(@Body request: CrashReportsRequest): SingleUserSettingsResponse

    @PUT("core/v4/settings/telemetry")
    suspend fun updateTelemetry(@Body request: TelemetryRequest): SingleUserSettingsResponse

    /**
     * The organization may be absent in the reply; see SingleOrganizationResponse.
     */
    @GET("core/v4/organizations")
    suspend fun getOrganization(): SingleOrganizationResponse

    /** Gives a user without a username (an external address only) its [UsernameRequest.username]. */
    @PUT("core/v4/settings/username")
    suspend fun setUsername(@Body request: UsernameRequest): SingleUserSettingsResponse

    /**
     * The reply is decoded, but setRecoverySecret in the data source discards it.
     */
    @PUT("core/v4/settings/recovery/secret")
    suspend fun setRecoverySecret(@Body request: RecoverySecretRequest): SingleUserSettingsResponse

    /**
     * The modulus and its id; the data source returns them as a pair.
     */
    @GET("core/v4/auth/modulus")
    suspend fun getModulus(): ModulusResponse

    /**
     * Requires SRP proofs and the new Auth; the reply holds ServerProof plus the updated settings.
     */
    @PUT("core/v4/settings/password")
    suspend fun updateLoginPassword(@Body request: UpdateLoginPasswordRequest): ProvenUserSettingsResponse

    /**
     * Requires SRP proofs for the new recovery email; the reply has the same shape as the password
     * change.
     */
    @PUT("core/v4/settings/email")
    suspend fun updateRecoveryEmail(@Body request: UpdateRecoveryEmailRequest): ProvenUserSettingsResponse

    /**
     * Uploads re-encrypted private keys with their new salt; only ServerProof is read from the
     * reply.
     */
    @PUT("core/v4/keys/private")
    suspend fun updateKeysForPasswordChange(@Body request: UpdateKeysRequest): ServerProofResponse
}

/**
 * Both strings are supplied by the caller and sent as given.
 */
@Serializable
internal data class RecoverySecretRequest(@SerialName("RecoverySecret") val secret: String, @SerialName("Signature") val signature: String)

/**
 * TwoFactorCode is null when the caller has no second factor code; Auth carries the new password
 * verifier.
 */
@Serializable
internal data class UpdateLoginPasswordRequest(
    @SerialName("ClientEphemeral") val clientEphemeral: String,
    @SerialName("ClientProof") val clientProof: String,
    @SerialName("SRPSession") val srpSession: String,
    @SerialName("TwoFactorCode") val twoFactorCode: String?,
    @SerialName("Auth") val auth: AuthRequest
)

/**
 * Unlike the password request, there is no Auth here, only the new Email.
 */
@Serializable
internal data class UpdateRecoveryEmailRequest(
    @SerialName("ClientEphemeral") val clientEphemeral: String,
    @SerialName("ClientProof") val clientProof: String,
    @SerialName("SRPSession") val srpSession: String,
    @SerialName("TwoFactorCode") val twoFactorCode: String?,
    @SerialName("Email") val email: String
)

/**
 * Auth defaults to null and is set only when the caller passes one to updateKeysForPasswordChange.
 */
@Serializable
internal data class UpdateKeysRequest(
    @SerialName("ClientEphemeral") val clientEphemeral: String,
    @SerialName("ClientProof") val clientProof: String,
    @SerialName("SRPSession") val srpSession: String,
    @SerialName("TwoFactorCode") val twoFactorCode: String?,
    @SerialName("KeySalt") val keySalt: String,
    @SerialName("UserKeys") val userKeys: List<PrivateKeyRequest>,
    @SerialName("Auth") val auth: AuthRequest? = null
)

/**
 * One entry per entry of the KeyId map, with ID taken from KeyId.id.
 */
@Serializable
internal data class PrivateKeyRequest(@SerialName("ID") val id: String, @SerialName("PrivateKey") val privateKey: String)

/**
 * Both fields are required, so a reply missing either one fails to decode.
 */
@Serializable
internal data class ProvenUserSettingsResponse(
    @SerialName("ServerProof") val serverProof: String,
    @SerialName("UserSettings") val settings: UserSettingsResponse
)

@Serializable
internal data class UsernameRequest(@SerialName("Username") val username: String)

/**
 * UserSettings is required here, unlike in the event body, where it is optional.
 */
@Serializable
internal data class SingleUserSettingsResponse(@SerialName("UserSettings") val settings: UserSettingsResponse)

/**
 * Holds 1 to enable and 0 to disable, as built in the data source; TelemetryRequest below uses the
 * same values.
 */
@Serializable
internal data class CrashReportsRequest(@SerialName("CrashReports") val crashReports: Int)

@Serializable
internal data class TelemetryRequest(@SerialName("Telemetry") val telemetry: Int)

/** The settings as the API sends them (also in events). */
@Serializable
data class UserSettingsResponse(
    @SerialName("Email") val email: RecoverySettingResponse? = null,
    @SerialName("Phone") val phone: RecoverySettingResponse? = null,
    @SerialName("Password") val password: PasswordResponse = PasswordResponse(),
    @SerialName("2FA") val twoFA: TwoFAResponse? = null,
    @SerialName("News") val news: Int? = null,
    @SerialName("Locale") val locale: String? = null,
    @SerialName("LogAuth") val logAuth: Int? = null,
    @SerialName("Density") val density: Int? = null,
    @SerialName("WeekStart") val weekStart: Int? = null,
    @SerialName("DateFormat") val dateFormat: Int? = null,
    @SerialName("TimeFormat") val timeFormat: Int? = null,
    @SerialName("EarlyAccess") val earlyAccess: Int? = null,
    @SerialName("DeviceRecovery") val deviceRecovery: Int? = null,
    @SerialName("Telemetry") val telemetry: Int? = null,
    @SerialName("CrashReports") val crashReports: Int? = null,
    @SerialName("SessionAccountRecovery") val sessionAccountRecovery: Int? = null,
    @SerialName("EasyDeviceMigrationOptOut") val easyDeviceMigrationOptOut: Int? = null
) {
    // A flag maps to true only for 1: DeviceRecovery 1 gives true, 0 or 2 give false, and an
    // absent key gives null. Password is never null, because an absent object decodes to an empty
    // PasswordResponse, which gives a PasswordSetting of two nulls. A null 2FA gives a null twoFA.
    fun toUserSettings(userId: UserId) = UserSettings(
        userId = userId,
        email = email?.toRecoverySetting(),
        phone = phone?.toRecoverySetting(),
        password = PasswordSetting(password.mode, password.expirationTime),
        twoFA = twoFA?.let { twoFA ->
            TwoFASetting(twoFA.enabled, twoFA.allowed, twoFA.expirationTime, twoFA.registeredKeys.map {
                // credentialID stays a list of Ints, unchanged.
                RegisteredKey(it.attestationFormat, it.credentialID, it.name)
            })
        },
        news = news,
        locale = locale,
        logAuth = logAuth,
        density = density,
        weekStart = weekStart,
        dateFormat = dateFormat,
        timeFormat = timeFormat,
        earlyAccess = earlyAccess?.let { it == 1 },
        deviceRecovery = deviceRecovery?.let { it == 1 },
        telemetry = telemetry?.let { it == 1 },
        crashReports = crashReports?.let { it == 1 },
        sessionAccountRecovery = sessionAccountRecovery?.let { it == 1 },
        easyDeviceMigrationOptOut = easyDeviceMigrationOptOut?.let { it == 1 }
    )
}

/**
 * Every field defaults to null, so a partial object still decodes.
 */
@Serializable
data class RecoverySettingResponse(
    @SerialName("Value") val value: String? = null,
    @SerialName("Status") val status: Int? = null,
    @SerialName("Notify") val notify: Int? = null,
    @SerialName("Reset") val reset: Int? = null
) {
    /**
     * Value and Status pass through unchanged; Notify and Reset follow the same rule, where only 1
     * is true.
     */
    fun toRecoverySetting() = RecoverySetting(value, status, notify?.let { it == 1 }, reset?.let { it == 1 })
}

/**
 * Both fields default to null, which lets the default PasswordResponse() stand for an absent
 * Password.
 */
@Serializable
data class PasswordResponse(
    @SerialName("Mode") val mode: Int? = null,
    @SerialName("ExpirationTime") val expirationTime: Int? = null
)

/**
 * RegisteredKeys defaults to empty, so toUserSettings always maps a list.
 */
@Serializable
data class TwoFAResponse(
    @SerialName("Enabled") val enabled: Int? = null,
    @SerialName("Allowed") val allowed: Int? = null,
    @SerialName("ExpirationTime") val expirationTime: Int? = null,
    @SerialName("RegisteredKeys") val registeredKeys: List<RegisteredKeyResponse> = emptyList()
)

/**
 * None of these fields has a default, so a key entry missing any of them makes decoding fail.
 */
@Serializable
data class RegisteredKeyResponse(
    @SerialName("AttestationFormat") val attestationFormat: String,
    @SerialName("CredentialID") val credentialID: List<Int>,
    @SerialName("Name") val name: String
)

/**
 * An absent Organization decodes to null.
 */
@Serializable
internal data class SingleOrganizationResponse(@SerialName("Organization") val organization: OrganizationResponse? = null)

/**
 * Only Name is required; every other field defaults to null.
 */
@Serializable
internal data class OrganizationResponse(
    @SerialName("Name") val name: String,
    @SerialName("DisplayName") val displayName: String? = null,
    @SerialName("PlanName") val planName: String? = null,
    @SerialName("TwoFactorGracePeriod") val twoFactorGracePeriod: Int? = null,
    @SerialName("Theme") val theme: String? = null,
    @SerialName("Email") val email: String? = null,
    @SerialName("MaxDomains") val maxDomains: Int? = null,
    @SerialName("MaxAddresses") val maxAddresses: Int? = null,
    @SerialName("MaxSpace") val maxSpace: Long? = null,
    @SerialName("MaxMembers") val maxMembers: Int? = null,
    @SerialName("MaxVPN") val maxVPN: Int? = null,
    @SerialName("MaxCalendars") val maxCalendars: Int? = null,
    @SerialName("Features") val features: Int? = null,
    @SerialName("Flags") val flags: Int? = null,
    @SerialName("UsedDomains") val usedDomains: Int? = null,
    @SerialName("UsedAddresses") val usedAddresses: Int? = null,
    @SerialName("UsedSpace") val usedSpace: Long? = null,
    @SerialName("AssignedSpace") val assignedSpace: Long? = null,
    @SerialName("UsedMembers") val usedMembers: Int? = null,
    @SerialName("UsedVPN") val usedVPN: Int? = null,
    @SerialName("UsedCalendars") val usedCalendars: Int? = null,
    @SerialName("HasKeys") val hasKeys: Int? = null,
    @SerialName("ToMigrate") val toMigrate: Int? = null
) {
    // Arguments are passed by position, so this list must follow OrganizationEntity's constructor
    // order. Swapping two fields of the same type, such as usedDomains and usedAddresses, would
    // still compile but store the values in the wrong columns.
    fun toEntity(userId: UserId) = me.proton.core.usersettings.data.entity.OrganizationEntity(
        userId, name, displayName, planName, twoFactorGracePeriod, theme, email, maxDomains, maxAddresses, maxSpace,
        maxMembers, maxVPN, maxCalendars, features, flags, usedDomains, usedAddresses, usedSpace, assignedSpace,
        usedMembers, usedVPN, usedCalendars, hasKeys, toMigrate
    )
}

/** The settings from the API. */
class UserSettingsRemoteDataSourceImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val userRepository: UserRepository
) : UserSettingsRemoteDataSource {

    /**
     * Fetches the current settings and maps them for the given user; an API error is thrown by
     * valueOrThrow.
     */
    override suspend fun fetch(userId: UserId): UserSettings =
        apiProvider.get<UserSettingsApi>(userId).invoke { getUserSettings().settings.toUserSettings(userId) }.valueOrThrow

    override suspend fun updateCrashReports(userId: UserId, isEnabled: Boolean): UserSettings =
        apiProvider.get<UserSettingsApi>(userId).invoke {
            // The Boolean is sent as 1 or 0, and the reply is mapped like a fetch.
            updateCrashReports(CrashReportsRequest(if (isEnabled) 1 else 0)).settings.toUserSettings(userId)
        }.valueOrThrow

    override suspend fun updateTelemetry(userId: UserId, isEnabled: Boolean): UserSettings =
        apiProvider.get<UserSettingsApi>(userId).invoke {
            updateTelemetry(TelemetryRequest(if (isEnabled) 1 else 0)).settings.toUserSettings(userId)
        }.valueOrThrow

    /**
     * Returns the settings as they stand after the username is set.
     */
    override suspend fun setUsername(userId: UserId, username: String): UserSettings =
        apiProvider.get<UserSettingsApi>(userId).invoke {
            setUsername(UsernameRequest(username)).settings.toUserSettings(userId)
        }.valueOrThrow

    /**
     * Returns Unit, but valueOrThrow still makes a failed call throw.
     */
    override suspend fun setRecoverySecret(userId: UserId, secret: String, signature: String) {
        apiProvider.get<UserSettingsApi>(userId).invoke { setRecoverySecret(RecoverySecretRequest(secret, signature)) }.valueOrThrow
    }

    /**
     * modulusId comes first and modulus second in the returned pair.
     */
    override suspend fun getModulus(userId: UserId): Pair<String, String> =
        apiProvider.get<UserSettingsApi>(userId).invoke { getModulus().let { it.modulusId to it.modulus } }.valueOrThrow

    override suspend fun updateLoginPassword(
        userId: UserId,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?,
        auth: Auth
    ): Pair<String, UserSettings> = apiProvider.get<UserSettingsApi>(userId).invoke {
        // The ephemeral value and proof come from the caller's SRP proofs, and the session from
        // the same exchange; auth.toRequest packs the new verifier data.
        val request = UpdateLoginPasswordRequest(
            srpProofs.clientEphemeral, srpProofs.clientProof, srpSession, secondFactorCode, auth.toRequest()
        )
        // Returns the pair of serverProof and the mapped settings.
        updateLoginPassword(request).let { it.serverProof to it.settings.toUserSettings(userId) }
    }.valueOrThrow

    override suspend fun updateRecoveryEmail(
        userId: UserId,
        email: String,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?
    ): Pair<String, UserSettings> = apiProvider.get<UserSettingsApi>(userId).invoke {
        // The same proof fields as the password change, with the email added last.
        val request = UpdateRecoveryEmailRequest(srpProofs.clientEphemeral, srpProofs.clientProof, srpSession, secondFactorCode, email)
        // Returns the pair of serverProof and the mapped settings.
        updateRecoveryEmail(request).let { it.serverProof to it.settings.toUserSettings(userId) }
    }.valueOrThrow

    override suspend fun updateKeysForPasswordChange(
        userId: UserId,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?,
        keySalt: String,
        userKeys: Map<KeyId, String>,
        auth: Auth?
    ): String = apiProvider.get<UserSettingsApi>(userId).invoke {
        // The KeyId map becomes a list of ID and key pairs in the map's iteration order. Auth is
        // mapped only when it is given; otherwise it stays null.
        val request = UpdateKeysRequest(
            srpProofs.clientEphemeral, srpProofs.clientProof, srpSession, secondFactorCode, keySalt,
            userKeys.map { (id, key) -> PrivateKeyRequest(id.id, key) }, auth?.toRequest()
        )
        // Only the server proof is returned; no settings come back from this route.
        updateKeysForPasswordChange(request).serverProof
    }.valueOrThrow

    /**
     * Copies version, modulusId, salt and verifier one-to-one into AuthRequest.
     */
    private fun Auth.toRequest() = AuthRequest(version, modulusId, salt, verifier)
}
