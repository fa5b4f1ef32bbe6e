/*
 * A serializable navigation destination carrying a URI string and an integer import type; both
 * properties are visible only inside this module.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
data class SettingsImportPasswordNavigationDestination(
    internal val uri: String,
    internal val importType: Int
) : NavigationDestination
