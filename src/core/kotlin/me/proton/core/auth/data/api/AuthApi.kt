/*
 * Declares the Retrofit endpoints for sign-in, second factor, scopes, session forks, scope unlock,
 * auth devices and single sign-on keys, along with the kotlinx.serialization classes of their
 * bodies. Fields map to the server's JSON names through @SerialName. Nullable fields with a null
 * default, and lists with an empty default, may be absent from a response. Some responses convert
 * to domain entities: LoginResponse to SessionInfo, SecondFactorResponse to SecondFactor, and the
 * device responses to AuthDevice or MemberDevice, with the user id supplied by the caller.
 */
package me.proton.core.auth.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import me.proton.core.auth.domain.entity.AuthDevice
import me.proton.core.auth.domain.entity.AuthDeviceId
import me.proton.core.auth.domain.entity.AuthDeviceState
import me.proton.core.auth.domain.entity.MemberDevice
import me.proton.core.auth.domain.entity.PasswordMode
import me.proton.core.auth.domain.entity.SecondFactor
import me.proton.core.auth.domain.entity.SecondFactorMethod
import me.proton.core.auth.domain.entity.SessionInfo
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.SessionId
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Every call is a suspend function; Retrofit resolves the relative paths against its base URL and
 * throws on non-success HTTP status.
 */
internal interface AuthApi {

    /** How [AuthInfoRequest.username] signs in: the SRP challenge, or the single sign-on token. */
    @POST("auth/info")
    suspend fun getAuthInfo(@Body request: AuthInfoRequest): AuthInfoResponse

    /** Signs in with the SRP proofs (or a single sign-on token): a new session of the user. */
    @POST("auth")
    suspend fun performLogin(@Body request: LoginRequest): LoginResponse

    /** Signs in without credentials: a new session of a new credential-less user. */
    @POST("auth/credentialless")
    suspend fun performLoginLess(@Body request: LoginLessRequest): LoginResponse

    /**
     * Sends the one-time code; the response lists the session's scopes after it.
     */
    @POST("auth/2fa")
    suspend fun performSecondFactor(@Body request: SecondFactorRequest): ScopesResponse

    /**
     * Scopes currently granted to the calling session.
     */
    @GET("auth/scopes")
    suspend fun getScopes(): ScopesResponse

    /** Ends the calling session. */
    @DELETE("auth/sessions/current")
    suspend fun revokeSession(): GenericResponse

    /** Offers the calling session to another client: a selector it claims the fork with. */
    @POST("auth/sessions/forks")
    suspend fun forkSession(@Body request: ForkSessionRequest): ForkSessionResponse

    /** A fork to be offered to the calling client by a signed-in one, through its user code. */
    @GET("auth/sessions/forks")
    suspend fun getSessionForks(): SessionForksResponse

    /** Claims the fork [selector]: a new session of the forking user, with the payload left for it. */
    @GET("auth/sessions/forks/{selector}")
    suspend fun getForkedSession(@Path("selector") selector: String): ForkedSessionResponse

    /** The password again (SRP proofs), for the `locked` scope. */
    @PUT("core/v4/users/unlock")
    suspend fun unlockLockedScope(@Body request: UnlockRequest): ServerProofResponse

    /** The password again (SRP proofs, and the second factor if enabled), for the `password` scope. */
    @PUT("core/v4/users/password")
    suspend fun unlockPasswordScope(@Body request: UnlockRequest): ServerProofResponse

    /**
     * Registers this device by name, with an optional activation token; the response may also
     * carry a device token.
     */
    @POST("auth/devices")
    suspend fun createDevice(@Body request: CreateDeviceRequest): DeviceResponse

    /**
     * The auth devices listed for the caller, as AuthDeviceResponse entries.
     */
    @GET("auth/devices")
    suspend fun getDevices(): DevicesResponse

    /** This device's key passphrase, encrypted with its secret, once another device or an administrator gave it. */
    @POST("auth/devices/{deviceId}/associate")
    suspend fun associateDevice(@Path("deviceId") deviceId: String, @Body request: AssociateDeviceRequest): AssociateDeviceResponse

    /** Gives [deviceId] the key passphrase encrypted with its secret. */
    @POST("auth/devices/{deviceId}")
    suspend fun activateDevice(@Path("deviceId") deviceId: String, @Body request: ActivateDeviceRequest): GenericResponse

    @PUT("auth/devices/{deviceId}/reject")
    suspend fun rejectDevice(@Path("deviceId") deviceId: String): GenericResponse

    @POST("auth/devices/{deviceId}/admin")
    suspend fun requestAdminHelp(@Path("deviceId") deviceId: String): GenericResponse

    @DELETE("auth/devices/{deviceId}")
    suspend fun deleteDevice(@Path("deviceId") deviceId: String): GenericResponse

    /**
     * Pending member devices, returned in MemberDeviceResponse form.
     */
    @GET("core/v4/members/devices/pending")
    suspend fun getPendingMemberDevices(): MemberDevicesResponse

    /** The new primary keys of a user without keys (a new single sign-on user), locked with a backup password. */
    @POST("core/v4/keys/setup")
    suspend fun setupKeys(@Body request: SetupKeysRequest): GenericResponse

    /** Changes the backup password of a single sign-on user: its keys locked with the new one. */
    @PUT("core/v4/keys/private")
    suspend fun updatePrivateKeys(@Body request: UpdatePrivateKeysRequest): GenericResponse

    /** The organization's signed invitation of a member whose keys it will not hold (unprivatization). */
    @GET("core/v4/members/me/unprivatize")
    suspend fun getUnprivatizationInfo(): UnprivatizationResponse
}

/**
 * State is always present; the invitation fields are null when absent.
 */
@Serializable
internal data class UnprivatizationResponse(
    @SerialName("State") val state: Int,
    @SerialName("InvitationData") val invitationData: String? = null,
    @SerialName("InvitationSignature") val invitationSignature: String? = null,
    @SerialName("OrgPublicKey") val orgPublicKey: String? = null
)

/**
 * Used where only the response code matters.
 */
@Serializable
internal data class GenericResponse(
    @SerialName("Code") val code: Int
)

@Serializable
internal data class AuthInfoRequest(
    @SerialName("Username") val username: String,
    @SerialName("Intent") val intent: String
)

/**
 * Every field may be absent, so one class holds either the SRP challenge fields or the single
 * sign-on challenge token.
 */
@Serializable
internal data class AuthInfoResponse(
    @SerialName("Version") val version: Int? = null,
    @SerialName("Modulus") val modulus: String? = null,
    @SerialName("ServerEphemeral") val serverEphemeral: String? = null,
    @SerialName("Salt") val salt: String? = null,
    @SerialName("SRPSession") val srpSession: String? = null,
    @SerialName("2FA") val secondFactor: SecondFactorResponse? = null,
    @SerialName("SSOChallengeToken") val ssoChallengeToken: String? = null
)

@Serializable
internal data class SecondFactorResponse(
    /** Bits: 1 = one-time code, 2 = security key. */
    @SerialName("Enabled") val enabled: Int
) {
    /**
     * A value of 0 means disabled; otherwise each set bit adds a method. 1 gives {Totp}, 2 gives
     * {Authenticator}, 3 gives both, and 4 gives Enabled with an empty set.
     */
    fun toSecondFactor(): SecondFactor = if (enabled == 0) SecondFactor.Disabled else SecondFactor.Enabled(
        buildSet {
            if (enabled and 1 != 0) add(SecondFactorMethod.Totp)
            if (enabled and 2 != 0) add(SecondFactorMethod.Authenticator)
        }
    )
}

/**
 * Carries either the SRP client ephemeral, proof and session or a single sign-on response token;
 * all of these, and the payload, default to null.
 */
@Serializable
internal data class LoginRequest(
    @SerialName("Username") val username: String,
    @SerialName("ClientEphemeral") val clientEphemeral: String? = null,
    @SerialName("ClientProof") val clientProof: String? = null,
    @SerialName("SRPSession") val srpSession: String? = null,
    @SerialName("SSOResponseToken") val ssoResponseToken: String? = null,
    @SerialName("Payload") val payload: Map<String, JsonElement>? = null
)

/**
 * Payload is optional and defaults to null.
 */
@Serializable
internal data class LoginLessRequest(
    @SerialName("Payload") val payload: Map<String, JsonElement>? = null
)

/**
 * Scopes default to empty and TemporaryPassword to 0 when absent; the other optional fields
 * default to null.
 */
@Serializable
internal data class LoginResponse(
    @SerialName("UID") val uid: String,
    @SerialName("UserID") val userId: String,
    @SerialName("AccessToken") val accessToken: String,
    @SerialName("RefreshToken") val refreshToken: String,
    @SerialName("Scopes") val scopes: List<String> = emptyList(),
    @SerialName("EventID") val eventId: String? = null,
    @SerialName("ServerProof") val serverProof: String? = null,
    @SerialName("PasswordMode") val passwordMode: Int? = null,
    @SerialName("2FA") val secondFactor: SecondFactorResponse? = null,
    @SerialName("TemporaryPassword") val temporaryPassword: Int = 0
) {
    /**
     * username comes from the caller, since the response has none. temporaryPassword is true only
     * for 1. The password mode goes through PasswordMode.of even when null, and a missing second
     * factor stays null.
     */
    fun toSessionInfo(username: String?) = SessionInfo(
        username = username,
        accessToken = accessToken,
        refreshToken = refreshToken,
        scopes = scopes,
        sessionId = SessionId(uid),
        userId = UserId(userId),
        eventId = eventId,
        serverProof = serverProof,
        passwordMode = PasswordMode.of(passwordMode),
        secondFactor = secondFactor?.toSecondFactor(),
        temporaryPassword = temporaryPassword == 1
    )
}

@Serializable
internal data class SecondFactorRequest(
    @SerialName("TwoFactorCode") val twoFactorCode: String
)

/**
 * Scopes defaults to empty when absent.
 */
@Serializable
internal data class ScopesResponse(
    @SerialName("Scopes") val scopes: List<String> = emptyList()
)

/**
 * Payload must be passed even when null, while UserCode may be left out; Independent is sent as an
 * integer.
 */
@Serializable
internal data class ForkSessionRequest(
    @SerialName("Payload") val payload: String?,
    @SerialName("ChildClientID") val childClientId: String,
    @SerialName("Independent") val independent: Int,
    @SerialName("UserCode") val userCode: String? = null
)

/**
 * The selector the other client claims the fork with through getForkedSession.
 */
@Serializable
internal data class ForkSessionResponse(
    @SerialName("Selector") val selector: String
)

/**
 * Both fields are required: the selector later passed to getForkedSession, and the user code.
 */
@Serializable
internal data class SessionForksResponse(
    @SerialName("Selector") val selector: String,
    @SerialName("UserCode") val userCode: String
)

/**
 * Like LoginResponse but without proof, password or second-factor fields; Payload is the data the
 * forking session left, or null.
 */
@Serializable
internal data class ForkedSessionResponse(
    @SerialName("UID") val uid: String,
    @SerialName("UserID") val userId: String,
    @SerialName("AccessToken") val accessToken: String,
    @SerialName("RefreshToken") val refreshToken: String,
    @SerialName("Scopes") val scopes: List<String> = emptyList(),
    @SerialName("Payload") val payload: String? = null
)

/**
 * The SRP fields are required; TwoFactorCode may be left null, as for the locked scope.
 */
@Serializable
internal data class UnlockRequest(
    @SerialName("ClientEphemeral") val clientEphemeral: String,
    @SerialName("ClientProof") val clientProof: String,
    @SerialName("SRPSession") val srpSession: String,
    @SerialName("TwoFactorCode") val twoFactorCode: String? = null
)

/**
 * ServerProof is required; Scopes defaults to empty.
 */
@Serializable
internal data class ServerProofResponse(
    @SerialName("ServerProof") val serverProof: String,
    @SerialName("Scopes") val scopes: List<String> = emptyList()
)

/**
 * ActivationToken must be passed, though it may be null.
 */
@Serializable
internal data class CreateDeviceRequest(
    @SerialName("Name") val name: String,
    @SerialName("ActivationToken") val activationToken: String?
)

@Serializable
internal data class AssociateDeviceRequest(
    @SerialName("DeviceToken") val deviceToken: String
)

/**
 * The passphrase encrypted with the device secret, as returned by associateDevice.
 */
@Serializable
internal data class AssociateDeviceResponse(
    @SerialName("EncryptedSecret") val encryptedSecret: String
)

@Serializable
internal data class ActivateDeviceRequest(
    @SerialName("EncryptedSecret") val encryptedSecret: String
)

/**
 * DeviceToken is null when the server sends none.
 */
@Serializable
internal data class DeviceResponse(
    @SerialName("Device") val device: AuthDeviceResponse,
    @SerialName("DeviceToken") val deviceToken: String? = null
)

/**
 * Devices is required, so a response without it fails to decode.
 */
@Serializable
internal data class DevicesResponse(
    @SerialName("Devices") val devices: List<AuthDeviceResponse>
)

/**
 * Not internal: AuthDeviceEventListener also uses it as its event entity. Only ID, State, Name and
 * CreateTime are required, and LocalizedClientName defaults to empty.
 */
@Serializable
data class AuthDeviceResponse(
    @SerialName("ID") val id: String,
    @SerialName("AddressID") val addressId: String? = null,
    @SerialName("State") val state: Int,
    @SerialName("Name") val name: String,
    @SerialName("LocalizedClientName") val localizedClientName: String = "",
    @SerialName("Platform") val platform: String? = null,
    @SerialName("CreateTime") val createTime: Long,
    @SerialName("ActivateTime") val activateTime: Long? = null,
    @SerialName("RejectTime") val rejectTime: Long? = null,
    @SerialName("ActivationToken") val activationToken: String? = null,
    @SerialName("LastActivityTime") val lastActivityTime: Long? = null
) {
    // The response carries no user id, so the caller supplies it. Times stay in seconds, and the
    // state code goes through AuthDeviceState.of.
    fun toAuthDevice(userId: UserId) = AuthDevice(
        userId = userId,
        deviceId = AuthDeviceId(id),
        addressId = addressId,
        state = AuthDeviceState.of(state),
        name = name,
        localizedClientName = localizedClientName,
        platform = platform,
        createdAtUtcSeconds = createTime,
        activatedAtUtcSeconds = activateTime,
        rejectedAtUtcSeconds = rejectTime,
        activationToken = activationToken,
        lastActivityAtUtcSeconds = lastActivityTime
    )
}

@Serializable
internal data class MemberDevicesResponse(
    @SerialName("MemberDevices") val devices: List<MemberDeviceResponse>
)

/**
 * Like AuthDeviceResponse, plus the member id and activation address id, without platform or
 * activity times.
 */
@Serializable
data class MemberDeviceResponse(
    @SerialName("ID") val id: String,
    @SerialName("MemberID") val memberId: String,
    @SerialName("AddressID") val addressId: String? = null,
    @SerialName("State") val state: Int,
    @SerialName("Name") val name: String,
    @SerialName("LocalizedClientName") val localizedClientName: String = "",
    @SerialName("CreateTime") val createTime: Long,
    @SerialName("ActivationToken") val activationToken: String? = null,
    @SerialName("ActivationAddressID") val activationAddressId: String? = null
) {
    /**
     * Same mapping as toAuthDevice: the caller's user id, state through AuthDeviceState.of,
     * creation time in seconds.
     */
    fun toMemberDevice(userId: UserId) = MemberDevice(
        userId = userId,
        deviceId = AuthDeviceId(id),
        memberId = memberId,
        addressId = addressId,
        state = AuthDeviceState.of(state),
        name = name,
        localizedClientName = localizedClientName,
        createdAtUtcSeconds = createTime,
        activationToken = activationToken,
        activationAddressId = activationAddressId
    )
}

/**
 * The primary key and its salt, plus one private key and token per address, sent to setupKeys.
 */
@Serializable
internal data class SetupKeysRequest(
    @SerialName("PrimaryKey") val primaryKey: String,
    @SerialName("KeySalt") val keySalt: String,
    @SerialName("AddressKeys") val addressKeys: List<SetupAddressKey>
)

@Serializable
internal data class SetupAddressKey(
    @SerialName("AddressID") val addressId: String,
    @SerialName("PrivateKey") val privateKey: String,
    @SerialName("Token") val token: String
)

/**
 * The new key salt with each user key, by id, and its private key locked under the new backup
 * password, sent to updatePrivateKeys.
 */
@Serializable
internal data class UpdatePrivateKeysRequest(
    @SerialName("KeySalt") val keySalt: String,
    @SerialName("UserKeys") val userKeys: List<PrivateKeyUpdate>
)

@Serializable
internal data class PrivateKeyUpdate(
    @SerialName("ID") val id: String,
    @SerialName("PrivateKey") val privateKey: String
)
