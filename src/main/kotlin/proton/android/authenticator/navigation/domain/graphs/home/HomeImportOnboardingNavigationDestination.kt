/*
 * Serializable navigation destination whose Int import type is encoded into its route.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
public data class HomeImportOnboardingNavigationDestination(
    @Suppress("UndocumentedPublicProperty") internal val importType: Int
) : NavigationDestination
