/*
 * Declares a serializable navigation destination that carries one Int count, readable only within
 * this module; as a data class, two destinations with the same count are equal.
 */
package proton.android.authenticator.navigation.domain.graphs.onboarding

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
data class OnboardingImportCompletionNavigationDestination(
    internal val importedEntriesCount: Int
) : NavigationDestination
