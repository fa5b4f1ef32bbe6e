package me.proton.core.network.domain.humanverification

import me.proton.core.network.domain.client.ClientId

/**
 * Looked up on every attempt, so a token kept during verification goes with the retried call.
 */
interface HumanVerificationProvider {
    /** The verification kept for [clientId]; a solved one ([HumanVerificationDetails.tokenCode]) goes with its calls. */
    suspend fun getHumanVerificationDetails(clientId: ClientId): HumanVerificationDetails?
}
