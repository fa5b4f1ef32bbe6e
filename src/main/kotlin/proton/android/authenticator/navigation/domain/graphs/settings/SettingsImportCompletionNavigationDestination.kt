/*
 * Navigation destination whose only state is the integer count of imported entries.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

/**
 * Serialization carries the count along with the destination.
 */
@Serializable
data class SettingsImportCompletionNavigationDestination(
    internal val importedEntriesCount: Int
) : NavigationDestination
