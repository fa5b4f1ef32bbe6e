package me.proton.core.telemetry.domain.entity

/**
 * A usage event of the measurement [group] (e.g. a sign-up funnel): its [name], numeric [values] and [dimensions],
 * at [timestamp] (epoch seconds). [id] is set once stored.
 */
data class TelemetryEvent(
    val group: String,
    val name: String,
    val values: Map<String, Float> = emptyMap(),
    val dimensions: Map<String, String> = emptyMap(),
    val timestamp: Long = System.currentTimeMillis() / 1000,
    val id: Long? = null
)
