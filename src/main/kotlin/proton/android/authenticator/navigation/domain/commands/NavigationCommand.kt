package proton.android.authenticator.navigation.domain.commands

import android.content.Context
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination

/**
 * What a screen asks the navigation to do.
 */
sealed interface NavigationCommand {

    /**
     * Pushes the destination; the back stack below it is kept, so back returns to the sender.
     */
    data class NavigateTo(val navDestination: NavigationDestination) : NavigationCommand

    /**
     * Pops the back stack down to [popUpToDestination] (kept) before going to [navDestination].
     */
    data class NavigateToWithPopup(
        val navDestination: NavigationDestination,
        val popUpToDestination: NavigationDestination
    ) : NavigationCommand

    /**
     * isInclusive also removes popUpToDestination itself, not just what lies above it.
     */
    data class PopupTo(val popUpToDestination: NavigationDestination, val isInclusive: Boolean) : NavigationCommand

    /**
     * Goes up one level, as the toolbar's back arrow does.
     */
    data object NavigateUp : NavigationCommand

    /**
     * Opens the system settings page of this app.
     */
    data class NavigateToAppSettings(val context: Context) : NavigationCommand

    /**
     * Opens [url] in the app that handles it.
     */
    data class NavigateToUrl(val url: String, val context: Context) : NavigationCommand

}
