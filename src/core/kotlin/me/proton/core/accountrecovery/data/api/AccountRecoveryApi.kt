/*
 * Retrofit interface for the three account-recovery POST calls. The request and response classes
 * carry the API's PascalCase field names through @SerialName.
 */
package me.proton.core.accountrecovery.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.proton.core.auth.data.api.AuthRequest
import retrofit2.http.Body
import retrofit2.http.POST

internal interface AccountRecoveryApi {

    /**
     * Takes no body; the user comes from the session of the client this API is built for.
     */
    @POST("account/v4/recovery")
    suspend fun startRecovery(): RecoveryResponse

    /**
     * Sends the client's SRP ephemeral and proof for the given SRP session. The reply holds the
     * server proof, which the caller must check.
     */
    @POST("account/v4/recovery/abort")
    suspend fun cancelRecovery(@Body request: CancelRecoveryRequest): CancelRecoveryResponse

    /**
     * Sends the new password's verifier data together with a new key salt and primary key.
     */
    @POST("account/v4/recovery/reset")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): RecoveryResponse
}

/**
 * Only the response code is read from the body.
 */
@Serializable
internal data class RecoveryResponse(@SerialName("Code") val code: Int)

@Serializable
internal data class CancelRecoveryRequest(
    @SerialName("ClientEphemeral") val clientEphemeral: String,
    @SerialName("ClientProof") val clientProof: String,
    @SerialName("SRPSession") val srpSession: String
)

@Serializable
internal data class CancelRecoveryResponse(@SerialName("ServerProof") val serverProof: String)

/**
 * The Auth object is nested as its own JSON object under the "Auth" field.
 */
@Serializable
internal data class ResetPasswordRequest(
    @SerialName("Auth") val auth: AuthRequest,
    @SerialName("KeySalt") val keySalt: String,
    @SerialName("PrimaryKey") val primaryKey: String
)
