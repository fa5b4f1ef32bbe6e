package proton.android.authenticator.navigation.domain.commands

import kotlinx.coroutines.flow.Flow

/**
 * Carries navigation commands from whoever sends them to the navigation host that runs them, in order.
 */
interface NavigationCommandHandler {

    /**
     * Returns nothing, so a sender can't tell when, or whether, the command ran.
     */
    fun handle(navigationCommand: NavigationCommand)

    fun observe(): Flow<NavigationCommand>

}
