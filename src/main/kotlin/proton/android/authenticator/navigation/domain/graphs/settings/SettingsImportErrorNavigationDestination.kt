/*
 * Navigation destination that holds a single integer import error reason and has no other
 * behavior.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

/**
 * The reason is serialized with the destination, and nothing here interprets its values.
 */
@Serializable
data class SettingsImportErrorNavigationDestination(
    internal val errorReason: Int
) : NavigationDestination
