/*
 * Converts a batch of domain events into the API's request shape, field for field and in the same
 * order, and posts them in a single call.
 */
package me.proton.core.observability.data.usecase

import javax.inject.Inject
import me.proton.core.network.data.ApiProvider
import me.proton.core.observability.data.api.MetricData
import me.proton.core.observability.data.api.MetricResource
import me.proton.core.observability.data.api.MetricsRequest
import me.proton.core.observability.data.api.ObservabilityApi
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.observability.domain.usecase.SendObservabilityEvents

/** Sends the events on the unauthenticated session: metrics carry no account. */
class SendObservabilityEventsImpl @Inject constructor(
    private val apiProvider: ApiProvider
) : SendObservabilityEvents {

    override suspend fun invoke(events: List<ObservabilityEvent>) {
        val request = MetricsRequest(events.map { MetricResource(it.name, it.version, it.timestamp, MetricData(it.value, it.labels)) })
        // throwIfError turns an API failure into an exception, which stops
        // ProcessObservabilityEvents before it deletes the batch and lets the worker retry.
        apiProvider.get<ObservabilityApi>().invoke { postMetrics(request) }.throwIfError()
    }
}
