/*
 * A single shared navigation destination with no parameters, marked serializable so its serializer
 * is generated at compile time.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object SettingsNavigationDestination : NavigationDestination
