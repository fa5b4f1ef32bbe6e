/*
 * Passes a SnackbarEvent to the SnackbarDispatcher from within a suspending call.
 */
package proton.android.authenticator.features.shared.usecases.snackbars

import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.dispatchers.SnackbarDispatcher
import proton.android.authenticator.shared.common.domain.models.SnackbarEvent

class DispatchSnackbarEventUseCase @Inject constructor(
    private val snackbarDispatcher: SnackbarDispatcher
) {

    /**
     * Returns Unit whatever dispatch returns, so callers get no result back from this use case.
     */
    suspend operator fun invoke(snackbarEvent: SnackbarEvent) {
        snackbarDispatcher.dispatch(snackbarEvent)
    }

}
