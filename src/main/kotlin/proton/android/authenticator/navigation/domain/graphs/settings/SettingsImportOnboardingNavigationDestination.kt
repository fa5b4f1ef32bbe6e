/*
 * A serializable navigation destination with one integer import type; because it is a data class,
 * destinations with equal import types compare equal.
 */
package proton.android.authenticator.navigation.domain.graphs.settings

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
data class SettingsImportOnboardingNavigationDestination(internal val importType: Int) : NavigationDestination
