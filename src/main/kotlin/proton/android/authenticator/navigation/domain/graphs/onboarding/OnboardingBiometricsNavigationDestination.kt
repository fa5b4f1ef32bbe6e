/*
 * Declares a serializable navigation destination that takes no arguments; as an object, only one
 * instance exists.
 */
package proton.android.authenticator.navigation.domain.graphs.onboarding

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object OnboardingBiometricsNavigationDestination : NavigationDestination
