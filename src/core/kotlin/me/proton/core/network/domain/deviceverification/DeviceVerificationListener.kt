package me.proton.core.network.domain.deviceverification

import me.proton.core.network.domain.session.SessionId

/** The challenge the API gives a device to solve: its type and payload. */
data class DeviceVerificationMethods(val challengeType: Int, val challengePayload: String)

/**
 * The refused call waits until this returns. Only Success retries it, and at most once per call.
 */
interface DeviceVerificationListener {

    enum class VerificationResult { Success, Failure }

    /**
     * The API asks the device to solve a challenge before it takes calls of [sessionId]; on
     * [VerificationResult.Success] the solution is kept (see [DeviceVerificationProvider]) and the call is made again.
     */
    suspend fun onDeviceVerification(sessionId: SessionId?, methods: DeviceVerificationMethods): VerificationResult
}
