package proton.android.authenticator.shared.common.domain.infrastructure.commands

/**
 * A request to change state, dispatched through the [CommandBus] to the [CommandHandler] keyed by its class.
 */
interface Command
