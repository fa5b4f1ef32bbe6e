/*
 * Retrofit service that posts a batch of usage events in one request. The SerialName values give
 * the JSON keys the endpoint reads, and the reply is taken as an untyped JSON object.
 */
package me.proton.core.telemetry.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

internal interface TelemetryApi {

    @POST("data/v1/stats/multiple")
    suspend fun postEvents(@Body request: StatsRequest): JsonObject
}

/**
 * The whole batch goes under a single EventInfo array.
 */
@Serializable
internal data class StatsRequest(
    @SerialName("EventInfo") val events: List<StatsEvent>
)

@Serializable
internal data class StatsEvent(
    @SerialName("MeasurementGroup") val group: String,
    @SerialName("Event") val name: String,
    @SerialName("Values") val values: Map<String, Float>,
    @SerialName("Dimensions") val dimensions: Map<String, String>
)
