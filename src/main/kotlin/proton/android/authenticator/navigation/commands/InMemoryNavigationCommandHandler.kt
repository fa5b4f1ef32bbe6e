package proton.android.authenticator.navigation.commands

import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import proton.android.authenticator.navigation.domain.commands.NavigationCommand
import proton.android.authenticator.navigation.domain.commands.NavigationCommandHandler

/**
 * Queues the commands until the host takes them, so none is lost while the host is being (re)created.
 */
class InMemoryNavigationCommandHandler @Inject constructor() : NavigationCommandHandler {

    /**
     * With unlimited capacity, trySend never fails for lack of room, so handle neither blocks nor
     * drops a command.
     */
    private val navigationCommands = Channel<NavigationCommand>(capacity = Channel.UNLIMITED)

    override fun handle(navigationCommand: NavigationCommand) {
        navigationCommands.trySend(navigationCommand)
    }

    /**
     * receiveAsFlow hands each command to a single collector. Two collectors would split the
     * commands between them.
     */
    override fun observe(): Flow<NavigationCommand> = navigationCommands.receiveAsFlow()

}
