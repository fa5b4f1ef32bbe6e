/*
 * Serializable singleton navigation destination that takes no arguments, so every use refers to
 * one instance.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
object HomePermissionsNavigationDestination : NavigationDestination
