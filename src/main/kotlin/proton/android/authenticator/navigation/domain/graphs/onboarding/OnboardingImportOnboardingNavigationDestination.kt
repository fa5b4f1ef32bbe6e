/*
 * Declares a serializable navigation destination that carries an Int import type; as a data class,
 * equal types give equal destinations.
 */
package proton.android.authenticator.navigation.domain.graphs.onboarding

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
data class OnboardingImportOnboardingNavigationDestination(internal val importType: Int) : NavigationDestination
