/*
 * Serializable navigation destination whose only argument is an integer count of exported entries,
 * readable only within this module.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
data class SettingsExportCompletionNavigationDestination(
    internal val exportedEntriesCount: Int
) : NavigationDestination
