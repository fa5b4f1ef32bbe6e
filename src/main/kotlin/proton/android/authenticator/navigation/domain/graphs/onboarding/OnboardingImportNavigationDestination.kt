/*
 * Declares a serializable navigation destination with no arguments, defined as a single object
 * instance.
 */
package proton.android.authenticator.navigation.domain.graphs.onboarding

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object OnboardingImportNavigationDestination : NavigationDestination
