/*
 * Route to the backup settings screen. It has no arguments, so a single object serves as the
 * route.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object SettingsBackupsNavigationDestination : NavigationDestination
