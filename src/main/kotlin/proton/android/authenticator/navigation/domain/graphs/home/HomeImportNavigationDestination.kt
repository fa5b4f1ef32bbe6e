/*
 * Serializable object destination with no arguments, so all navigations to it share one fixed
 * route.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
public object HomeImportNavigationDestination : NavigationDestination
