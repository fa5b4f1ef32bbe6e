/*
 * Declares the key transparency REST calls for Retrofit and the JSON shapes they exchange. The
 * response classes map to domain entities through toEpoch and toProof, and VerifiedEpochData
 * serves both as the upload body and as the content of the verified-epoch response.
 */
package me.proton.core.keytransparency.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.proton.core.keytransparency.domain.entity.Epoch
import me.proton.core.keytransparency.domain.entity.Proof
import me.proton.core.keytransparency.domain.entity.ProofType
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface KeyTransparencyApi {
    @GET("kt/v1/epochs")
    suspend fun getEpochs(): EpochsResponse

    @GET("kt/v1/epochs/{epochId}")
    suspend fun getEpoch(@Path("epochId") epochId: Long): EpochResponse

    /**
     * The email is sent as a query parameter exactly as given; the repository normalizes it before
     * calling.
     */
    @GET("kt/v1/epochs/{epochId}/proof")
    suspend fun getProof(@Path("epochId") epochId: Long, @Query("Email") email: String): ProofResponse

    @GET("kt/v1/verifiedepoch/{addressId}")
    suspend fun getVerifiedEpoch(@Path("addressId") addressId: String): VerifiedEpochResponse

    @PUT("kt/v1/verifiedepoch/{addressId}")
    suspend fun uploadVerifiedEpoch(@Path("addressId") addressId: String, @Body body: VerifiedEpochData): VerifiedEpochResponse
}

@Serializable
internal data class EpochsResponse(@SerialName("Epochs") val epochs: List<EpochIdData>)

@Serializable
internal data class EpochIdData(@SerialName("EpochID") val epochId: Long)

@Serializable
internal data class EpochResponse(
    @SerialName("EpochID") val epochId: Long,
    @SerialName("PrevChainHash") val previousChainHash: String,
    @SerialName("Certificate") val certificateChain: String,
    @SerialName("IssuerKeyHash") val certificateIssuer: Long,
    @SerialName("TreeHash") val treeHash: String,
    @SerialName("ChainHash") val chainHash: String,
    @SerialName("CertificateTime") val certificateTime: Long
) {
    /**
     * The arguments are positional, so their order must follow Epoch's constructor; several fields
     * share a type, so a swap would still compile.
     */
    fun toEpoch() = Epoch(epochId, previousChainHash, certificateChain, certificateIssuer, treeHash, chainHash, certificateTime)
}

@Serializable
internal data class ProofResponse(@SerialName("Proof") val proof: ProofData)

@Serializable
internal data class ProofData(
    @SerialName("Type") val type: Long,
    @SerialName("Revision") val revision: Long,
    @SerialName("VRFProof") val vrfProof: String,
    @SerialName("Neighbors") val neighbors: List<String?>,
    @SerialName("ObsolescenceToken") val obsolescenceToken: String? = null
) {
    /**
     * Type must equal one of ProofType's values (0, 1 or 2): 2 maps to Obsolete, and any other
     * number makes first throw NoSuchElementException.
     */
    fun toProof() = Proof(ProofType.entries.first { it.value == type }, revision, vrfProof, neighbors, obsolescenceToken)
}

@Serializable
internal data class VerifiedEpochData(@SerialName("EpochID") val epochId: Long, @SerialName("Revision") val revision: Long)

/**
 * A response without the VerifiedEpoch field decodes to null, which the repository reports as no
 * verified epoch.
 */
@Serializable
internal data class VerifiedEpochResponse(@SerialName("VerifiedEpoch") val verifiedEpoch: VerifiedEpochData? = null)
