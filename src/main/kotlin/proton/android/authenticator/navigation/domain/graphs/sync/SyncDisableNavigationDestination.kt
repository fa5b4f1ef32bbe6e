/*
 * Singleton NavigationDestination with no arguments; kotlinx.serialization generates its
 * serializer from the @Serializable annotation.
 */
package proton.android.authenticator.navigation.domain.graphs.sync

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object SyncDisableNavigationDestination : NavigationDestination
