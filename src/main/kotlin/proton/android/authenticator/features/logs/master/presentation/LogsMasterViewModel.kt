/*
 * Turns the observed log lines into a StateFlow for the screen. It starts as Loading and becomes
 * Ready with each new list. Sharing stops 5 seconds after the last collector leaves, so a short
 * gap, such as a rotation, keeps the upstream running.
 */
package proton.android.authenticator.features.logs.master.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import proton.android.authenticator.features.logs.master.usecases.ObserveLogsUseCase

@HiltViewModel
internal class LogsMasterViewModel @Inject constructor(observeLogsUseCase: ObserveLogsUseCase) : ViewModel() {

    internal val stateFlow: StateFlow<LogsMasterState> = observeLogsUseCase()
        .map<List<String>, LogsMasterState> { logs -> LogsMasterState.Ready(logs = logs) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000),
            initialValue = LogsMasterState.Loading
        )

}
