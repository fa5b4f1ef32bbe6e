/*
 * Argument-free singleton navigation destination; the annotation makes kotlinx.serialization
 * generate a serializer for the object.
 */
package proton.android.authenticator.navigation.domain.graphs.sync

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object SyncMasterNavigationDestination : NavigationDestination
