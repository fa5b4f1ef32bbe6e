/*
 * Serializable navigation destination with no arguments; as an object, one shared instance serves
 * every navigation.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object HomeMasterNavigationDestination : NavigationDestination
