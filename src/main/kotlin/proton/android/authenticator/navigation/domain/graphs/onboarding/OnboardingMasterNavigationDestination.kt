/*
 * Serializable navigation destination with no arguments; as an object it is one shared instance.
 */
package proton.android.authenticator.navigation.domain.graphs.onboarding

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object OnboardingMasterNavigationDestination : NavigationDestination
