package me.proton.core.network.domain.humanverification

import me.proton.core.network.domain.client.ClientId

/**
 * The refused call waits for as long as the user takes. Only Success retries it, and at most once
 * per call.
 */
interface HumanVerificationListener {

    enum class HumanVerificationResult { Success, Failure }

    /**
     * The API refused a call of [clientId] until a human verification is solved. Returns when the user is done:
     * on [HumanVerificationResult.Success] the token is kept (see [HumanVerificationProvider]) and the call is made
     * again with it.
     */
    suspend fun onHumanVerificationNeeded(
        clientId: ClientId,
        methods: HumanVerificationAvailableMethods
    ): HumanVerificationResult
}
