/*
 * Serializable navigation destination with no arguments, declared as an object so only one
 * instance exists.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object HomeNavigationDestination : NavigationDestination
