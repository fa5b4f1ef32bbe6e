package proton.android.authenticator.shared.common.infrastructure.dispatchers

import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import proton.android.authenticator.shared.common.domain.dispatchers.SnackbarDispatcher
import proton.android.authenticator.shared.common.domain.models.SnackbarEvent

/**
 * Queues events until the collector of [observe] takes them, so an event dispatched while no screen shows
 * snackbars is shown when one does.
 */
class SnackbarDispatcherImpl @Inject constructor() : SnackbarDispatcher {

    /**
     * BUFFERED holds 64 events by default; a further dispatch suspends until the collector takes
     * one.
     */
    private val events = Channel<SnackbarEvent>(capacity = Channel.BUFFERED)

    override suspend fun dispatch(snackbarEvent: SnackbarEvent) {
        events.send(snackbarEvent)
    }

    /**
     * receiveAsFlow removes each event as it is taken, so an event is delivered once, even across
     * collectors.
     */
    override fun observe(): Flow<SnackbarEvent> = events.receiveAsFlow()

}
