package proton.android.authenticator.shared.common.domain.dispatchers

import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.shared.common.domain.models.SnackbarEvent

/**
 * Hands snackbar events from any screen to the one place that shows them; each event is shown once.
 */
interface SnackbarDispatcher {

    suspend fun dispatch(snackbarEvent: SnackbarEvent)

    /**
     * Meant for one collector: with several, each event reaches only one of them.
     */
    fun observe(): Flow<SnackbarEvent>

}
