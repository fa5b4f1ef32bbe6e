/*
 * Describes the metrics upload: one POST carries every event as a MetricResource, with the event's
 * count and labels nested in MetricData, under the JSON names given by SerialName.
 */
package me.proton.core.observability.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ObservabilityApi {

    /**
     * The returned object is decoded, but SendObservabilityEventsImpl never reads it.
     */
    @POST("data/v1/metrics")
    suspend fun postMetrics(@Body request: MetricsRequest): JsonObject
}

@Serializable
internal data class MetricsRequest(
    @SerialName("Metrics") val metrics: List<MetricResource>
)

@Serializable
internal data class MetricResource(
    @SerialName("Name") val name: String,
    @SerialName("Version") val version: Int,
    @SerialName("Timestamp") val timestamp: Long,
    @SerialName("Data") val data: MetricData
)

@Serializable
internal data class MetricData(
    @SerialName("Value") val value: Long,
    @SerialName("Labels") val labels: Map<String, String>
)
