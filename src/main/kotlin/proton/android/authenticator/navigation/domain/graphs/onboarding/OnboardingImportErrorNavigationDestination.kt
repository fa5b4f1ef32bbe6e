/*
 * Declares a serializable navigation destination that carries one Int error reason, whose field is
 * visible only inside this module.
 */
package proton.android.authenticator.navigation.domain.graphs.onboarding

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
data class OnboardingImportErrorNavigationDestination(internal val errorReason: Int) : NavigationDestination
