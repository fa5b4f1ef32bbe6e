/*
 * Serializable navigation destination that carries one Int errorType; data-class equality compares
 * only that value.
 */
package proton.android.authenticator.navigation.domain.graphs.sync

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
data class SyncErrorNavigationDestination(internal val errorType: Int) : NavigationDestination
