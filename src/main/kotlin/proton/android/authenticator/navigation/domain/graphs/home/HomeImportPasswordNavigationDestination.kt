/*
 * Serializable navigation destination carrying two arguments, a uri string and an integer import
 * type.
 */
package proton.android.authenticator.navigation.domain.graphs.home

import kotlinx.serialization.Serializable
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

@Serializable
data class HomeImportPasswordNavigationDestination(internal val uri: String, internal val importType: Int) :
    NavigationDestination
