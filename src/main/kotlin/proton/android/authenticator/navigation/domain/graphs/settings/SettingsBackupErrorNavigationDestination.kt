package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

/**
 * The reason travels as the ordinal of its GenerateBackupReason, under the name the errors view model reads.
 */
@Serializable
data class SettingsBackupErrorNavigationDestination(internal val errorReason: Int) : NavigationDestination
