package me.proton.core.network.domain.deviceverification

import me.proton.core.network.domain.session.SessionId

/**
 * Keeps the solved device-verification challenge of each session (null: calls without a session), which goes with
 * its calls.
 */
interface DeviceVerificationProvider {
    /**
     * Null when no challenge has been solved. Calls then go without the challenge header.
     */
    suspend fun getSolvedChallenge(sessionId: SessionId?): String?

    suspend fun setSolvedChallenge(sessionId: SessionId?, solved: String)
}
