package me.proton.core.observability.domain.entity

/**
 * One count of the metric [name] (schema [version]) with its [labels], at [timestamp] (epoch seconds). The API
 * gathers them without any account or device id.
 */
data class ObservabilityEvent(
    val name: String,
    val labels: Map<String, String> = emptyMap(),
    val version: Int = 1,
    val value: Long = 1,
    val timestamp: Long = System.currentTimeMillis() / 1000
)
