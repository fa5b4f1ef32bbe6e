/*
 * A serializable navigation destination with no arguments, declared as an object so that one
 * instance is shared by all references.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object SettingsViewLogsNavigationDestination : NavigationDestination
