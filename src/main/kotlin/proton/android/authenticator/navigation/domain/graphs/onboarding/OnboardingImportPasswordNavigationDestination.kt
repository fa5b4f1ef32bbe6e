/*
 * Serializable navigation destination that carries a uri string and an integer import type as its
 * route arguments.
 */
package proton.android.authenticator.navigation.domain.graphs.onboarding

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
data class OnboardingImportPasswordNavigationDestination(
    internal val uri: String,
    internal val importType: Int
) : NavigationDestination
