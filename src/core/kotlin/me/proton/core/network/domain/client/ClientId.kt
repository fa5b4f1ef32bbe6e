package me.proton.core.network.domain.client

import me.proton.core.network.domain.session.SessionId

/**
 * Who the API sees calling: a session, or (before any session) the session cookie the API set.
 */
sealed class ClientId {
    /**
     * For an account session this is the session id, and for a cookie session it is the cookie's
     * value.
     */
    abstract val id: String

    data class AccountSession(val sessionId: SessionId) : ClientId() {
        override val id: String get() = sessionId.id
    }

    data class CookieSession(val cookieSessionId: String) : ClientId() {
        override val id: String get() = cookieSessionId
    }
}
