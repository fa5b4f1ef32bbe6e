/*
 * Serializable navigation destination whose single Int argument is encoded into the route it
 * produces.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
public data class HomeImportCompletionNavigationDestination(
    @Suppress("UndocumentedPublicProperty") internal val importedEntriesCount: Int
) : NavigationDestination
