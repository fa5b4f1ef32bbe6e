/*
 * Retrofit routes and serializable bodies of the key endpoints: salts, key reactivation, public
 * key lookup by e-mail and address key creation. The repositories call these through the API
 * provider and turn the responses into database entities and domain types.
 */
package me.proton.core.key.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.proton.core.user.data.api.SignedKeyListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface KeyApi {

    @GET("core/v4/keys/salts")
    suspend fun getSalts(): KeySaltsResponse

    @PUT("core/v4/keys/{id}/reactivate")
    suspend fun reactivateKey(@Path("id") keyId: String, @Body request: ReactivateKeyRequest): GenericKeyResponse

    @GET("core/v4/keys")
    suspend fun getPublicAddressKeys(@Query("Email") email: String): PublicAddressKeysResponse

    @GET("core/v4/keys/all")
    suspend fun getAllActivePublicKeys(@Query("Email") email: String): ActivePublicKeysResponse

    @POST("core/v4/keys/address")
    suspend fun createAddressKey(@Body request: CreateAddressKeyRequest): GenericKeyResponse
}

@Serializable
internal data class KeySaltsResponse(@SerialName("KeySalts") val salts: List<KeySaltResponse>)

/**
 * KeySalt defaults to null, so a key listed without a salt still decodes and is stored with a null
 * salt.
 */
@Serializable
internal data class KeySaltResponse(
    @SerialName("ID") val keyId: String,
    @SerialName("KeySalt") val keySalt: String? = null
)

/**
 * Fields with a default may be missing from the JSON and take it; fields without one, such as
 * RecipientType or a key's Flags and PublicKey, must be present or decoding fails.
 */
@Serializable
internal data class PublicAddressKeysResponse(
    @SerialName("RecipientType") val recipientType: Int,
    @SerialName("MIMEType") val mimeType: String? = null,
    @SerialName("Keys") val keys: List<PublicAddressKeyResponse> = emptyList(),
    @SerialName("SignedKeyList") val signedKeyList: SignedKeyListResponse? = null,
    @SerialName("IgnoreKT") val ignoreKT: Int? = null
)

@Serializable
internal data class PublicAddressKeyResponse(
    @SerialName("Flags") val flags: Int,
    @SerialName("PublicKey") val publicKey: String,
    @SerialName("Source") val source: Int? = null
)

/**
 * Address is the only group that must be present; a missing CatchAll or Unverified group decodes
 * as null, and the repository then stores no keys for it.
 */
@Serializable
internal data class ActivePublicKeysResponse(
    @SerialName("Address") val address: AddressKeysResponse,
    @SerialName("CatchAll") val catchAll: AddressKeysResponse? = null,
    @SerialName("Unverified") val unverified: AddressKeysResponse? = null,
    @SerialName("Warnings") val warnings: List<String> = emptyList(),
    @SerialName("ProtonMX") val protonMx: Boolean = false,
    @SerialName("IsProton") val isProton: Int = 0
)

@Serializable
internal data class AddressKeysResponse(
    @SerialName("Keys") val keys: List<PublicAddressKeyResponse> = emptyList(),
    @SerialName("SignedKeyList") val signedKeyList: SignedKeyListResponse? = null
)

/**
 * The repository sets Primary to 1 or 0 from the key's isPrimary flag and sends the address's new
 * signed key list in the same request.
 */
@Serializable
internal data class CreateAddressKeyRequest(
    @SerialName("AddressID") val addressId: String,
    @SerialName("PrivateKey") val privateKey: String,
    @SerialName("Primary") val primary: Int,
    @SerialName("Token") val token: String?,
    @SerialName("Signature") val signature: String?,
    @SerialName("SignedKeyList") val signedKeyList: SignedKeyListRequest
)

@Serializable
internal data class SignedKeyListRequest(
    @SerialName("Data") val data: String?,
    @SerialName("Signature") val signature: String?
)

/**
 * The repository discards this Code and relies on the call throwing when it fails.
 */
@Serializable
internal data class GenericKeyResponse(@SerialName("Code") val code: Int)

@Serializable
internal data class ReactivateKeyRequest(@SerialName("PrivateKey") val privateKey: String)
