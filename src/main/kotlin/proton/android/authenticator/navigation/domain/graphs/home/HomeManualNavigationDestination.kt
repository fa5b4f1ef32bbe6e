/*
 * Serializable navigation destination carrying one argument, an entry id string that may be null.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
data class HomeManualNavigationDestination(internal val entryId: String?) : NavigationDestination
