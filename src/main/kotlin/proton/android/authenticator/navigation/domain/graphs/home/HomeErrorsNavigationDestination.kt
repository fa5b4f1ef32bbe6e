/*
 * Serializable singleton destination with no arguments, so every navigation to it resolves to the
 * same route.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
public object HomeErrorsNavigationDestination : NavigationDestination
