/*
 * Either still loading, or ready with the log lines to list.
 */
package proton.android.authenticator.features.logs.master.presentation

internal sealed interface LogsMasterState {

    data object Loading : LogsMasterState

    data class Ready(internal val logs: List<String>) : LogsMasterState

}
