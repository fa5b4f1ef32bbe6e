/*
 * Serializable navigation destination carrying one Int reason, which is encoded into its route.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
public data class HomeImportErrorNavigationDestination(
    @Suppress("UndocumentedPublicProperty") internal val errorReason: Int
) : NavigationDestination
