/*
 * Serializable navigation destination without arguments; being an object, it has a single shared
 * instance.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object HomeScanNavigationDestination : NavigationDestination
