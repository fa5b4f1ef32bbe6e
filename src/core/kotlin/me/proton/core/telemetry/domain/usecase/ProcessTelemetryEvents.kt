package me.proton.core.telemetry.domain.usecase

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.domain.repository.TelemetryRepository

/**
 * Sends the waiting events of a user in batches and forgets the sent ones; while the user's telemetry is off,
 * forgets them all.
 */
class ProcessTelemetryEvents @Inject constructor(
    private val isTelemetryEnabled: IsTelemetryEnabled,
    private val repository: TelemetryRepository
) {
    suspend operator fun invoke(userId: UserId?) {
        // Checked once per run; events stored while it is off are dropped.
        if (!isTelemetryEnabled(userId)) {
            repository.deleteAllEvents(userId)
            return
        }
        while (true) {
            val events = repository.getEvents(userId, BATCH_SIZE)
            if (events.isEmpty()) return
            // When sending throws, the batch is not deleted and waits for the next run.
            repository.sendEvents(userId, events)
            // Deleting the sent batch is what moves the loop on: 250 events go as 100, 100 and 50,
            // then the empty read ends it.
            repository.deleteEvents(userId, events)
        }
    }

    private companion object {
        const val BATCH_SIZE = 100
    }
}
