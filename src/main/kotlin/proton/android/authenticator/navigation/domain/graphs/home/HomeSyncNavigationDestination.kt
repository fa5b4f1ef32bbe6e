/*
 * Serializable object navigation destination that carries no arguments and exists as one shared
 * instance.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object HomeSyncNavigationDestination : NavigationDestination
