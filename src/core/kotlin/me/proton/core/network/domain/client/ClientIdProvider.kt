package me.proton.core.network.domain.client

import me.proton.core.network.domain.session.SessionId

/**
 * Null means there is no session and no cookie yet. A human verification asked for at that point
 * is not handled, and the call fails.
 */
interface ClientIdProvider {
    /** The client id for [sessionId]; without a session, the cookie session id, or null when there is none. */
    suspend fun getClientId(sessionId: SessionId?): ClientId?
}
