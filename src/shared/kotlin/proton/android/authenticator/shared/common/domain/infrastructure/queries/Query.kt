package proton.android.authenticator.shared.common.domain.infrastructure.queries

/**
 * A request to read state, asked through the [QueryBus] of the [QueryHandler] keyed by its class.
 */
interface Query
