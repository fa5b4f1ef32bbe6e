/*
 * Declares a serializable navigation destination with no arguments; one shared object instance
 * serves every use.
 */
package proton.android.authenticator.navigation.domain.graphs.onboarding

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object OnboardingImportOptionsNavigationDestination : NavigationDestination
