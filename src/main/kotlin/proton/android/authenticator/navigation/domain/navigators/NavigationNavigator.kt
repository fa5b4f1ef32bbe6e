package proton.android.authenticator.navigation.domain.navigators

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import proton.android.authenticator.navigation.domain.commands.NavigationCommand

/**
 * The app's navigation host. [navGraphs] registers the graphs with the host's snackbar state and the sink their
 * screens send navigation commands to.
 */
interface NavigationNavigator {

    /**
     * The implementation calls navGraphs inside its own NavHost, so the graphs share that host's
     * snackbar state and command sink.
     */
    @Composable
    fun NavGraphs(
        navGraphs: NavGraphBuilder.(snackbarHostState: SnackbarHostState, onNavigate: (NavigationCommand) -> Unit) -> Unit
    )

}
