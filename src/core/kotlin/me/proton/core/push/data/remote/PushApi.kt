/*
 * Declares the Retrofit endpoints for fetching the user's active pushes and deleting one push,
 * together with the JSON shapes those calls exchange.
 */
package me.proton.core.push.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

internal interface PushApi {

    @GET("core/v4/pushes/active")
    suspend fun getAllPushes(): PushesResponse

    @DELETE("core/v4/pushes/{pushId}")
    suspend fun deletePush(@Path("pushId") pushId: String): JsonObject
}

/**
 * Unlike the event entries, Pushes here has no default, so decoding fails when the response lacks
 * that key.
 */
@Serializable
internal data class PushesResponse(
    @SerialName("Pushes") val pushes: List<PushResource>
)

/** A push, as the API and its events give it. */
@Serializable
data class PushResource(
    @SerialName("ID") val pushId: String,
    @SerialName("ObjectID") val objectId: String,
    @SerialName("Type") val type: String
)
