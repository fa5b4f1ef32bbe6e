package me.proton.core.network.domain.session

import me.proton.core.domain.entity.UserId

/**
 * Where the API client reads the sessions kept on the device.
 */
interface SessionProvider {
    /**
     * Null when the session is not kept. An unknown id then falls back to the unauthenticated
     * session.
     */
    suspend fun getSession(sessionId: SessionId): Session?

    /** The session of [userId]; for a null [userId], the unauthenticated session. */
    suspend fun getSessionId(userId: UserId?): SessionId?

    suspend fun getUserId(sessionId: SessionId): UserId?
}
