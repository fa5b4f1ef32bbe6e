/*
 * Forwards the API client's session events to the SessionManager. The manager is reached through
 * dagger.Lazy and resolved at the first call, because it depends on the account manager, which
 * depends on this listener; injecting it directly would make a cycle.
 */
package me.proton.core.accountmanager.data

import dagger.Lazy
import me.proton.core.accountmanager.domain.SessionManager
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionListener
import javax.inject.Inject

/** Hands what the API client reports of sessions to the [SessionManager] (lazily: the manager uses the client). */
class SessionListenerImpl @Inject constructor(
    private val sessionManager: Lazy<SessionManager>
) : SessionListener {

    /**
     * The first get creates the manager; later calls return that same instance.
     */
    override suspend fun requestSession(): Boolean = sessionManager.get().requestSession()

    override suspend fun onSessionTokenCreated(userId: UserId?, session: Session) =
        sessionManager.get().onSessionTokenCreated(userId, session)

    override suspend fun onSessionTokenRefreshed(session: Session) = sessionManager.get().onSessionTokenRefreshed(session)

    override suspend fun onSessionForceLogout(session: Session, httpCode: Int) =
        sessionManager.get().onSessionForceLogout(session, httpCode)
}
