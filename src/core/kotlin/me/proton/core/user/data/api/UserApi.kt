/*
 * Retrofit calls to the user endpoints and the kotlinx.serialization shapes of their JSON, where
 * most response types carry a mapper into their domain entity. @SerialName binds each field to the
 * API's capitalized key. A field with a default may be missing from the JSON; any other field must
 * be present or decoding fails. The mappers turn 0/1 integers into booleans, seconds into
 * milliseconds and raw strings into typed IDs, and they give nested keys their parent's ID. The
 * public response types are also decoded by the event listeners.
 */
package me.proton.core.user.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.key.domain.entity.key.PrivateKey
import me.proton.core.key.domain.entity.key.PublicSignedKeyList
import me.proton.core.network.domain.session.SessionId
import me.proton.core.user.domain.entity.AddressId
import me.proton.core.user.domain.entity.AddressType
import me.proton.core.user.domain.entity.Delinquent
import me.proton.core.user.domain.entity.Role
import me.proton.core.user.domain.entity.Type
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.entity.UserAddress
import me.proton.core.user.domain.entity.UserAddressKey
import me.proton.core.user.domain.entity.UserKey
import me.proton.core.user.domain.entity.UserRecovery
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative to the Retrofit base URL. Each call is a suspend function returning a body,
 * so a non-2xx answer throws an HttpException instead.
 */
internal interface UserApi {

    /**
     * Answers a single user under the User key.
     */
    @GET("core/v4/users")
    suspend fun getUsers(): UsersResponse

    /**
     * Answers the recovery secrets, each with its hash.
     */
    @GET("core/v4/keys/recovery/secrets")
    suspend fun getRecoverySecrets(): RecoverySecretsResponse

    /**
     * Answers the addresses as one list under Addresses.
     */
    @GET("core/v4/addresses")
    suspend fun getAddresses(): AddressesResponse

    /**
     * Answers domain names as plain strings.
     */
    @GET("core/v4/domains/available")
    suspend fun getAvailableDomains(): DomainsResponse

    /** Answers an error when [username] is taken or not allowed. */
    @GET("core/v4/users/available")
    suspend fun checkUsernameAvailable(@Query("Name") username: String): GenericUserResponse

    /** A new address of the user, on [SetupAddressRequest.domain] (sign-in of a user without one). */
    @POST("core/v4/addresses/setup")
    suspend fun setupAddress(@Body request: SetupAddressRequest): SingleAddressResponse
}

/**
 * Only the numeric Code of the answer is kept.
 */
@Serializable
internal data class GenericUserResponse(@SerialName("Code") val code: Int)

@Serializable
internal data class SetupAddressRequest(
    @SerialName("DisplayName") val displayName: String,
    @SerialName("Domain") val domain: String
)

@Serializable
internal data class SingleAddressResponse(@SerialName("Address") val address: AddressResponse)

/**
 * Wraps the single user that getUsers answers.
 */
@Serializable
internal data class UsersResponse(@SerialName("User") val user: UserResponse)

@Serializable
internal data class AddressesResponse(@SerialName("Addresses") val addresses: List<AddressResponse>)

@Serializable
internal data class DomainsResponse(@SerialName("Domains") val domains: List<String>)

/** A user as the API sends it (also in events). */
@Serializable
data class UserResponse(
    @SerialName("ID") val id: String,
    @SerialName("Name") val name: String? = null,
    @SerialName("DisplayName") val displayName: String? = null,
    @SerialName("Email") val email: String? = null,
    @SerialName("Currency") val currency: String = "USD",
    @SerialName("Credit") val credit: Int = 0,
    @SerialName("CreateTime") val createTime: Long = 0,
    @SerialName("UsedSpace") val usedSpace: Long = 0,
    @SerialName("MaxSpace") val maxSpace: Long = 0,
    @SerialName("MaxUpload") val maxUpload: Long = 0,
    @SerialName("Type") val type: Int? = null,
    @SerialName("Role") val role: Int? = null,
    @SerialName("Private") val private: Int = 0,
    @SerialName("Subscribed") val subscribed: Int = 0,
    @SerialName("Services") val services: Int = 0,
    @SerialName("Delinquent") val delinquent: Int? = null,
    @SerialName("AccountRecovery") val recovery: UserRecoveryResponse? = null,
    @SerialName("Keys") val keys: List<UserKeyResponse> = emptyList(),
    @SerialName("Flags") val flags: Map<String, Boolean> = emptyMap(),
    @SerialName("MaxBaseSpace") val maxBaseSpace: Long? = null,
    @SerialName("MaxDriveSpace") val maxDriveSpace: Long? = null,
    @SerialName("UsedBaseSpace") val usedBaseSpace: Long? = null,
    @SerialName("UsedDriveSpace") val usedDriveSpace: Long? = null
) {
    // Maps the answer into User and turns the type, role and delinquency codes into enums through
    // their of functions.
    fun toUser(): User {
        // The same UserId goes to the user and to each of its keys.
        val userId = UserId(id)
        // createTime is in seconds and becomes milliseconds, so 1500 gives 1_500_000. private is
        // true only for 1, so 2 gives false, while subscribed and services stay raw integers. A
        // missing Currency becomes USD and missing counters become 0. The base and drive space
        // fields stay null when absent, so only those four can tell absent from zero.
        return User(
            userId = userId,
            email = email,
            name = name,
            displayName = displayName,
            currency = currency,
            credit = credit,
            createdAtUtc = createTime * 1000,
            usedSpace = usedSpace,
            maxSpace = maxSpace,
            maxUpload = maxUpload,
            type = Type.of(type),
            role = Role.of(role),
            private = private == 1,
            subscribed = subscribed,
            services = services,
            delinquent = Delinquent.of(delinquent),
            recovery = recovery?.toUserRecovery(),
            keys = keys.map { it.toUserKey(userId) },
            flags = flags,
            maxBaseSpace = maxBaseSpace,
            maxDriveSpace = maxDriveSpace,
            usedBaseSpace = usedBaseSpace,
            usedDriveSpace = usedDriveSpace
        )
    }
}

/**
 * Recovery state of the account; every field except Reason must be present.
 */
@Serializable
data class UserRecoveryResponse(
    @SerialName("State") val state: Int,
    @SerialName("StartTime") val startTime: Long,
    @SerialName("EndTime") val endTime: Long,
    @SerialName("UID") val sessionId: String,
    @SerialName("Reason") val reason: Int? = null
) {
    /**
     * State and Reason go through their of functions, and UID becomes a SessionId.
     */
    fun toUserRecovery() =
        UserRecovery(UserRecovery.State.of(state), startTime, endTime, SessionId(sessionId), UserRecovery.Reason.of(reason))
}

/**
 * A user's key: Version defaults to 3, Primary to 0 and Active to 1, and Active may also be an
 * explicit null.
 */
@Serializable
data class UserKeyResponse(
    @SerialName("ID") val id: String,
    @SerialName("Version") val version: Int = 3,
    @SerialName("PrivateKey") val privateKey: String,
    @SerialName("Primary") val primary: Int = 0,
    @SerialName("Active") val active: Int? = 1,
    @SerialName("Fingerprint") val fingerprint: String? = null,
    @SerialName("Activation") val activation: String? = null,
    @SerialName("RecoverySecretHash") val recoverySecretHash: String? = null,
    @SerialName("RecoverySecretSignature") val recoverySecretSignature: String? = null
) {
    /**
     * active stays null when the JSON sends null, while privateKey.isActive becomes false then,
     * since null == 1 is false. So Active null gives active = null and isActive = false, and
     * Active 0 gives false for both. The passphrase starts null and is added later through copy,
     * as UserAddressKeySecretProvider does with user keys.
     */
    fun toUserKey(userId: UserId) = UserKey(
        userId = userId,
        version = version,
        activation = activation,
        active = active?.let { it == 1 },
        keyId = KeyId(id),
        privateKey = PrivateKey(key = privateKey, isPrimary = primary == 1, isActive = active == 1, passphrase = null),
        fingerprint = fingerprint,
        recoverySecretHash = recoverySecretHash,
        recoverySecretSignature = recoverySecretSignature
    )
}

/** An address as the API sends it (also in events). */
@Serializable
data class AddressResponse(
    @SerialName("ID") val id: String,
    @SerialName("Email") val email: String,
    @SerialName("DisplayName") val displayName: String? = null,
    @SerialName("Signature") val signature: String? = null,
    @SerialName("DomainID") val domainId: String? = null,
    @SerialName("Send") val send: Int = 1,
    @SerialName("Receive") val receive: Int = 1,
    @SerialName("Status") val status: Int = 1,
    @SerialName("Type") val type: Int? = null,
    @SerialName("Order") val order: Int = 0,
    @SerialName("Keys") val keys: List<AddressKeyResponse> = emptyList(),
    @SerialName("SignedKeyList") val signedKeyList: SignedKeyListResponse? = null
) {
    /**
     * canSend, canReceive and enabled are true only for the value 1. Send, Receive and Status
     * default to 1, so a missing field counts as true.
     */
    fun toUserAddress(userId: UserId): UserAddress {
        val addressId = AddressId(id)
        // Each key is given this address's ID.
        return UserAddress(
            userId = userId,
            addressId = addressId,
            email = email,
            displayName = displayName,
            signature = signature,
            domainId = domainId,
            canSend = send == 1,
            canReceive = receive == 1,
            enabled = status == 1,
            type = AddressType.of(type),
            order = order,
            keys = keys.map { it.toUserAddressKey(addressId) },
            signedKeyList = signedKeyList?.toPublicSignedKeyList()
        )
    }
}

/**
 * An address's key; its Token, when present, is what UserAddressKeySecretProvider decrypts with a
 * user key to get the key's passphrase.
 */
@Serializable
data class AddressKeyResponse(
    @SerialName("ID") val id: String,
    @SerialName("Version") val version: Int = 3,
    @SerialName("Flags") val flags: Int = 3,
    @SerialName("PrivateKey") val privateKey: String,
    @SerialName("Token") val token: String? = null,
    @SerialName("Signature") val signature: String? = null,
    @SerialName("Fingerprint") val fingerprint: String? = null,
    @SerialName("Fingerprints") val fingerprints: List<String>? = null,
    @SerialName("Activation") val activation: String? = null,
    @SerialName("Primary") val primary: Int = 0,
    @SerialName("Active") val active: Int = 1
) {
    /**
     * Unlike user keys, active is a plain Boolean here, true only for 1, so a missing Active
     * counts as active.
     */
    fun toUserAddressKey(addressId: AddressId) = UserAddressKey(
        addressId = addressId,
        version = version,
        flags = flags,
        active = active == 1,
        token = token,
        signature = signature,
        fingerprint = fingerprint,
        fingerprints = fingerprints,
        activation = activation,
        keyId = KeyId(id),
        privateKey = PrivateKey(key = privateKey, isPrimary = primary == 1, isActive = active == 1, passphrase = null)
    )
}

/**
 * Every field is optional. toPublicSignedKeyList passes them on unchanged, nulls included, in
 * constructor order.
 */
@Serializable
data class SignedKeyListResponse(
    @SerialName("Data") val data: String? = null,
    @SerialName("Signature") val signature: String? = null,
    @SerialName("MinEpochID") val minEpochId: Int? = null,
    @SerialName("MaxEpochID") val maxEpochId: Int? = null,
    @SerialName("ExpectedMinEpochID") val expectedMinEpochId: Int? = null
) {
    fun toPublicSignedKeyList() = PublicSignedKeyList(data, signature, minEpochId, maxEpochId, expectedMinEpochId)
}

/**
 * A missing Secrets key decodes as an empty list.
 */
@Serializable
internal data class RecoverySecretsResponse(@SerialName("Secrets") val secrets: List<RecoverySecretResponse> = emptyList())

/**
 * Both the secret and its hash must be present.
 */
@Serializable
internal data class RecoverySecretResponse(
    @SerialName("RecoverySecret") val secret: String,
    @SerialName("RecoverySecretHash") val hash: String
)
