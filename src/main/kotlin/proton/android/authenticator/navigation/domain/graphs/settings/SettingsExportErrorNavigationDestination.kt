/*
 * Navigation destination that holds a single integer error reason and has no other state or
 * behavior.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

/**
 * Serialization encodes errorReason together with the destination.
 */
@Serializable
data class SettingsExportErrorNavigationDestination(
    internal val errorReason: Int
) : NavigationDestination
