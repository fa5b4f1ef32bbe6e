package me.proton.core.network.domain.session

import me.proton.core.domain.entity.UserId

/**
 * Where the API client reports what happened to sessions, for them to be kept (or dropped).
 */
interface SessionListener {
    /** A new unauthenticated session is wanted (none is kept): fetch and keep one; true when one is now kept. */
    suspend fun requestSession(): Boolean

    /** The API created [session] (for [userId], or unauthenticated for null). */
    suspend fun onSessionTokenCreated(userId: UserId?, session: Session)

    /** [session] got new tokens. */
    suspend fun onSessionTokenRefreshed(session: Session)

    /** The API refused to refresh [session] ([httpCode]): it has ended and its user must sign in again. */
    suspend fun onSessionForceLogout(session: Session, httpCode: Int)
}
