/*
 * Serializable singleton navigation destination carrying no arguments, so its route needs no
 * values.
 */
package proton.android.authenticator.navigation.domain.graphs.onboarding

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object OnboardingNavigationDestination : NavigationDestination
