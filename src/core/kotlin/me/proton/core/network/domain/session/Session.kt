package me.proton.core.network.domain.session

import me.proton.core.domain.entity.UserId

/**
 * An API session: its id, tokens and granted scopes. [Unauthenticated] sessions belong to no user; the client uses
 * one for calls made before sign-in.
 */
sealed class Session {
    abstract val sessionId: SessionId
    abstract val accessToken: String
    abstract val refreshToken: String
    abstract val scopes: List<String>

    /**
     * When a refresh is refused, this session is ended through onSessionForceLogout.
     */
    data class Authenticated(
        val userId: UserId,
        override val sessionId: SessionId,
        override val accessToken: String,
        override val refreshToken: String,
        override val scopes: List<String>
    ) : Session()

    /**
     * When a refresh is refused, this session is replaced by a newly requested one rather than
     * ended.
     */
    data class Unauthenticated(
        override val sessionId: SessionId,
        override val accessToken: String,
        override val refreshToken: String,
        override val scopes: List<String>
    ) : Session()

    /** The same session with the tokens and scopes of a refresh. */
    fun refreshWith(accessToken: String, refreshToken: String, scopes: List<String>): Session = when (this) {
        is Authenticated -> copy(accessToken = accessToken, refreshToken = refreshToken, scopes = scopes)
        is Unauthenticated -> copy(accessToken = accessToken, refreshToken = refreshToken, scopes = scopes)
    }
}
