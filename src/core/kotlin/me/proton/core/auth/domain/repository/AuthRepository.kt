package me.proton.core.auth.domain.repository

import me.proton.core.network.domain.ApiResult
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId

/** The API's sessions: new ones, and ending them. */
interface AuthRepository {

    /** A new unauthenticated session from the API (kept through the session listener). */
    suspend fun requestSession(): ApiResult<Session>

    /** Ends [sessionId] on the API (signing out); true when the API ended it. */
    suspend fun revokeSession(sessionId: SessionId): ApiResult<Boolean>
}
