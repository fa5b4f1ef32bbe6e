/*
 * Serializable object destination without arguments; every navigation to it shares one instance.
 */
package proton.android.authenticator.navigation.domain.graphs.qa

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object QaMenuNavigationDestination : NavigationDestination
