/*
 * Reads the error type from the navigation arguments once, while the view model is built, and
 * exposes the matching SyncErrorState as a flow that holds a single value.
 */
package proton.android.authenticator.features.sync.errors.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import proton.android.authenticator.features.sync.shared.SyncErrorType

@HiltViewModel
internal class SyncErrorViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    // The type arrives as the ordinal of its enum entry (SyncErrorNavigationDestination.errorType)
    private val errorType = requireNotNull(savedStateHandle.get<Int>(ARGS_ERROR_TYPE))
        .let { ordinal -> SyncErrorType.entries[ordinal] }

    internal val stateFlow: StateFlow<SyncErrorState> = MutableStateFlow(SyncErrorState(errorType)).asStateFlow()

    private companion object {

        // This key must match the argument name of the route. A missing value makes requireNotNull
        // throw while the view model is created, and an ordinal outside 0..1 throws from the
        // entries lookup.
        private const val ARGS_ERROR_TYPE = "errorType"

    }

}
