/*
 * A serializable singleton navigation destination that takes no arguments, so every reference is
 * the same instance.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object SettingsImportOptionsNavigationDestination : NavigationDestination
