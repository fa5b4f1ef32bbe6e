/*
 * Answers the API's device challenge. The listener accepts only the Argon2 challenge type and
 * solves its payload. It hands the solution to the provider, which keeps it per session id
 * together with the moment it was stored. A later read returns the solution only while less than
 * ten minutes have passed since then, measured on the injected TimeSource. Any solver error
 * becomes Failure and stores nothing.
 */
package me.proton.core.humanverification.data

import me.proton.core.crypto.common.srp.SrpChallenge
import me.proton.core.network.domain.deviceverification.DeviceVerificationListener
import me.proton.core.network.domain.deviceverification.DeviceVerificationListener.VerificationResult
import me.proton.core.network.domain.deviceverification.DeviceVerificationMethods
import me.proton.core.network.domain.deviceverification.DeviceVerificationProvider
import me.proton.core.network.domain.session.SessionId
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/** The solved challenge of each session, for [VALIDITY] after it was solved. */
@Singleton
class DeviceVerificationProviderImpl @Inject constructor(private val timeSource: TimeSource) : DeviceVerificationProvider {

    /**
     * Maps a session id to its solution and the time mark taken when it was stored. A concurrent
     * map lets coroutines read and write it without a lock.
     */
    private val solved = ConcurrentHashMap<String, Pair<String, TimeMark>>()

    override suspend fun getSolvedChallenge(sessionId: SessionId?): String? {
        val (challenge, mark) = solved[sessionId?.id.orEmpty()] ?: return null
        // Expired entries stay in the map but read as null. For example, a solution stored at 0
        // reads back at 9m59s but not at 10m.
        return challenge.takeIf { mark.elapsedNow() < VALIDITY }
    }

    override suspend fun setSolvedChallenge(sessionId: SessionId?, solved: String) {
        // A new solution for the same session replaces the old one and restarts its ten minutes.
        this.solved[sessionId?.id.orEmpty()] = solved to timeSource.markNow()
    }

    private companion object {
        val VALIDITY = 10.minutes
    }
}

/** Solves the device challenge the API sets (an Argon2 preimage) and keeps the solution for the retried call. */
class DeviceVerificationListenerImpl @Inject constructor(
    private val deviceVerificationProvider: DeviceVerificationProvider,
    private val srpChallenge: SrpChallenge
) : DeviceVerificationListener {

    override suspend fun onDeviceVerification(sessionId: SessionId?, methods: DeviceVerificationMethods): VerificationResult {
        if (methods.challengeType != CHALLENGE_ARGON2) return VerificationResult.Failure
        // runCatching turns any exception from the solver into Failure. Nothing is stored then, so
        // a reader still gets the previous solution while it is unexpired.
        val solution = runCatching { srpChallenge.argon2PreimageChallenge(methods.challengePayload) }.getOrNull()
            ?: return VerificationResult.Failure
        deviceVerificationProvider.setSolvedChallenge(sessionId, solution)
        return VerificationResult.Success
    }

    private companion object {
        const val CHALLENGE_ARGON2 = 1
    }
}
