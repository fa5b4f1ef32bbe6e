/*
 * Runs the fetch-and-apply cycle for one config. Its progress lives in event metadata rows that
 * record the current event id, the retry count, and a state marking the step reached. A mutex
 * makes process runs, and blocks passed to runSuspended, run one at a time. Listeners are added by
 * subscribe, and each run reads them as an ordered snapshot.
 */
package me.proton.core.eventmanager.data

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.proton.core.account.domain.entity.isReady
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.eventmanager.data.db.EventMetadataDatabase
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.eventmanager.domain.EventManager
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.EventId
import me.proton.core.eventmanager.domain.entity.EventMetadata
import me.proton.core.eventmanager.domain.entity.RefreshType
import me.proton.core.eventmanager.domain.entity.State
import me.proton.core.eventmanager.domain.repository.EventMetadataRepository
import me.proton.core.eventmanager.domain.work.EventWorkerManager
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.presentation.app.AppLifecycleProvider
import me.proton.core.util.android.datetime.Clock
import me.proton.core.util.kotlin.CoreLogger
import me.proton.core.util.kotlin.CoroutineScopeProvider

/**
 * The event loop of one config. While started, it runs every [EventWorkerManager.getRepeatInterval] in this process
 * (at once when the app comes to the foreground) and, through the [EventWorkerManager], in the background.
 *
 * A run fetches the events after the stored event id and hands them to the listeners, in one transaction with the
 * move to the next event id; it goes on while the API has more. When the API asks to refresh, or the same event
 * failed [MAX_RETRY] times on a refused call, the listeners reset instead and the loop goes on from the latest event.
 */
class EventManagerImpl @AssistedInject constructor(
    private val scopeProvider: CoroutineScopeProvider,
    private val appLifecycleProvider: AppLifecycleProvider,
    private val accountManager: AccountManager,
    private val eventWorkerManager: EventWorkerManager,
    private val database: EventMetadataDatabase,
    private val eventMetadataRepository: EventMetadataRepository,
    @Assisted private val eventDeserializer: EventDeserializer,
    private val clock: Clock
) : EventManager {

    override val config: EventManagerConfig = eventDeserializer.config

    /**
     * Guarded by its own monitor, because subscribe can run while a run is iterating. Runs use a
     * sorted copy from currentListeners.
     */
    private val listeners = mutableSetOf<EventListener<*, *>>()
    private val mutex = Mutex()
    /**
     * Set by start and cleared by stop. isStarted is true only while this job is active.
     */
    private var loop: Job? = null

    override val isStarted: Boolean get() = loop?.isActive == true

    override fun subscribe(listener: EventListener<*, *>) {
        synchronized(listeners) { listeners.add(listener) }
    }

    override suspend fun start() {
        // A second start while the loop is active returns without enqueuing the worker again or
        // launching a second loop.
        if (isStarted) return
        eventWorkerManager.enqueue(config)
        loop = scopeProvider.GlobalIOSupervisedScope.launch {
            // collectLatest restarts the inner loop on each lifecycle state emission, cancelling a
            // pending delay or a run in progress. So every state change triggers a run at once.
            appLifecycleProvider.state.collectLatest {
                while (true) {
                    // processOrLog swallows ordinary failures, so the loop keeps its interval
                    // after an error.
                    processOrLog()
                    delay(eventWorkerManager.getRepeatInterval())
                }
            }
        }
    }

    override suspend fun stop() {
        // Cancelling the job ends the collector and its while loop. The background work for this
        // config is cancelled as well.
        loop?.cancel()
        loop = null
        eventWorkerManager.cancel(config)
    }

    override suspend fun process() {
        mutex.withLock {
            // Nothing runs unless the account exists and is ready. A missing account counts as not
            // ready.
            if (accountManager.getAccount(config.userId).first()?.isReady() != true) return
            do {
                // If there is no stored row, or the row has no event id, the run only records the
                // latest event id and stops. Fetching starts from that id on the next run.
                val metadata = eventMetadataRepository.get(config)?.takeIf { it.eventId != null }
                    ?: return storeLatestEventId()
                // Each pass reads the row again, so it picks up the event id that processEvent
                // just moved to.
                val more = processEvent(metadata)
            } while (more)
        }
    }

    /**
     * Shares the mutex with process, so the block never overlaps a run for this config.
     */
    override suspend fun <R> runSuspended(block: suspend () -> R): R = mutex.withLock { block() }

    override suspend fun getLatestEventId(): EventId = eventDeserializer.deserializeLatestEventId(
        eventMetadataRepository.getLatestEventId(config.userId, config.endpoint)
    )

    /** Fetches and applies the events after [metadata]'s event id; true when the API has more. */
    private suspend fun processEvent(metadata: EventMetadata): Boolean {
        val eventId = requireNotNull(metadata.eventId)
        // The state records the step reached: Fetching, then Persisted once the answer is stored,
        // then NotifyResetAll or NotifyEvents while the listeners run.
        eventMetadataRepository.updateState(config, State.Fetching)
        // Both the call and the parse are inside the try, so a malformed body is counted like a
        // failed call. Cancellation is rethrown, so stop and lifecycle restarts still end the run.
        val (fetched, response) = try {
            val response = eventMetadataRepository.getEvents(config.userId, eventId, config.endpoint)
            eventDeserializer.deserializeEventMetadata(eventId, response, clock.currentEpochMillis()) to response
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return onFailure(metadata, e)
        }
        // Takes createdAt and retry from the stored row rather than from the freshly parsed
        // metadata.
        eventMetadataRepository.update(fetched.copy(createdAt = metadata.createdAt, retry = metadata.retry, state = State.Persisted))
        val nextEventId = requireNotNull(fetched.nextEventId)
        try {
            // A full refresh skips notifyEvents. The listeners reset and the position moves on,
            // outside a transaction.
            if (fetched.refresh == RefreshType.All) {
                eventMetadataRepository.updateState(config, State.NotifyResetAll)
                currentListeners().forEach { it.onResetAll(config) }
                moveTo(nextEventId, metadata)
            } else {
                eventMetadataRepository.updateState(config, State.NotifyEvents)
                // Listener writes and the move to nextEventId are in one transaction, so the
                // stored event id advances only if every listener succeeds.
                database.inTransaction {
                    currentListeners().forEach { it.notifyEvents(config, response) }
                    moveTo(nextEventId, metadata)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return onFailure(metadata, e)
        }
        // Only true continues the do-while loop in process.
        return fetched.more == true
    }

    private suspend fun moveTo(nextEventId: EventId, metadata: EventMetadata) {
        val now = clock.currentEpochMillis()
        // Writes a new row at the next event id and keeps createdAt. Fields not passed, such as
        // the retry count, take the constructor's defaults.
        eventMetadataRepository.update(EventMetadata(config.userId, config, nextEventId, createdAt = metadata.createdAt, updatedAt = now))
    }

    /** Counts the failure and throws it; a call the API refused [MAX_RETRY] times resets the listeners instead. */
    private suspend fun onFailure(metadata: EventMetadata, error: Exception): Boolean {
        // The count comes from the row read at the start of the run, so it grows across runs. For
        // example, a stored 2 becomes 3 here.
        val retry = metadata.retry + 1
        eventMetadataRepository.updateState(config, State.Enqueued)
        eventMetadataRepository.updateRetry(config, retry)
        // A failure counts as refused if it is an ApiException carrying an HTTP error, or any
        // exception that is not an ApiException. Other API errors are always rethrown, whatever
        // the count.
        val refused = (error as? ApiException)?.error is ApiResult.Error.Http || error !is ApiException
        // With MAX_RETRY at 3, the first and second refused failures are rethrown. The third,
        // where the stored retry 2 becomes 3, resets the listeners instead.
        if (!refused || retry < MAX_RETRY) throw error
        CoreLogger.e(TAG, error, "Event ${metadata.eventId?.id} failed $retry times: resetting")
        eventMetadataRepository.updateState(config, State.NotifyResetAll)
        currentListeners().forEach { it.onResetAll(config) }
        // Jumps to the latest event, skipping the failing ones. Returning false ends the do-while
        // loop in process.
        storeLatestEventId()
        return false
    }

    private suspend fun storeLatestEventId() {
        val now = clock.currentEpochMillis()
        // Takes the latest id from the API. Fields not passed take their defaults.
        eventMetadataRepository.update(EventMetadata(config.userId, config, getLatestEventId(), createdAt = now))
    }

    private suspend fun processOrLog() {
        try {
            process()
        } catch (e: CancellationException) {
            // Cancellation must pass through; otherwise the loop would swallow stop and lifecycle
            // restarts.
            throw e
        } catch (e: Exception) {
            CoreLogger.w(TAG, e)
        }
    }

    /**
     * A sorted copy taken under the lock. Listeners run in ascending order, and a concurrent
     * subscribe does not disturb the iteration.
     */
    private fun currentListeners() = synchronized(listeners) { listeners.sortedBy { it.order } }

    companion object {
        const val MAX_RETRY = 3
        private const val TAG = "EventManager"
    }
}
