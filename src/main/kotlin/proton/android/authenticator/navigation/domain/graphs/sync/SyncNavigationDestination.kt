/*
 * Singleton NavigationDestination without arguments, serializable through kotlinx.serialization
 * like the other destinations in this package.
 */
package proton.android.authenticator.navigation.domain.graphs.sync

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object SyncNavigationDestination : NavigationDestination
