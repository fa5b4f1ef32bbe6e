/*
 * Holds the queue of metric events in a plain list guarded by one mutex, so adds, batch reads and
 * deletes from different coroutines never interleave.
 */
package me.proton.core.observability.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.proton.core.observability.domain.ObservabilityRepository
import me.proton.core.observability.domain.entity.ObservabilityEvent

/** Keeps the waiting events in memory: metrics of a process that ends unsent are dropped. */
@Singleton
class ObservabilityRepositoryImpl @Inject constructor() : ObservabilityRepository {

    private val mutex = Mutex()
    private val events = ArrayList<ObservabilityEvent>()

    override suspend fun addEvent(event: ObservabilityEvent) {
        mutex.withLock { events.add(event) }
    }

    /**
     * take copies the oldest entries into a new list, so a batch being sent does not change with
     * later adds.
     */
    override suspend fun getEvents(limit: Int): List<ObservabilityEvent> = mutex.withLock { events.take(limit) }

    override suspend fun deleteEvents(events: List<ObservabilityEvent>) {
        // remove drops the first equal event each time, so two identical events in a batch remove
        // two entries.
        mutex.withLock { events.forEach { this.events.remove(it) } }
    }

    override suspend fun deleteAllEvents() {
        mutex.withLock { events.clear() }
    }
}
