package proton.android.authenticator.navigation.domain.graphs.unlock

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

/**
 * The unlock graph, shown over everything while the app is locked.
 */
@Serializable
object UnlockNavigationDestination : NavigationDestination
