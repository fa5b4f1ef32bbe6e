/*
 * A serializable navigation destination declared as an object, so it carries no arguments and has
 * exactly one instance.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object SettingsMasterNavigationDestination : NavigationDestination
