package me.proton.core.humanverification.domain

import kotlinx.coroutines.flow.Flow
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.humanverification.HumanVerificationDetails
import me.proton.core.network.domain.humanverification.HumanVerificationListener
import me.proton.core.network.domain.humanverification.HumanVerificationProvider
import javax.inject.Inject
import javax.inject.Singleton

/** What the verification screen reports: the token the user got, or that it gave up. */
interface HumanVerificationWorkflowHandler {
    /**
     * Marks [clientId] as solved, with the token the page gave.
     */
    suspend fun handleHumanVerificationSuccess(clientId: ClientId, tokenType: String, tokenCode: String)

    /**
     * Marks [clientId] as failed.
     */
    suspend fun handleHumanVerificationFailed(clientId: ClientId)
}

/**
 * The verifications the API asked for: the network's [HumanVerificationProvider]/[HumanVerificationListener], the
 * screen's [HumanVerificationWorkflowHandler], and their changes (a verification needed opens the screen).
 */
interface HumanVerificationManager : HumanVerificationProvider, HumanVerificationListener, HumanVerificationWorkflowHandler {

    /** Each verification whose state changes ([initialState]: the ones kept now first). */
    fun onHumanVerificationStateChanged(initialState: Boolean = true): Flow<HumanVerificationDetails>

    /**
     * Removes the verification of [clientId]; a call still waiting on it then fails.
     */
    suspend fun clearDetails(clientId: ClientId)
}

/** What sign-up already knows of the user (its recovery e-mail), offered to the verification page. */
interface HumanVerificationExternalInput {
    /**
     * Set during sign-up and read by the page; null when it is not known.
     */
    var recoveryEmail: String?
}

/**
 * One instance, so the value sign-up sets is the one the page reads.
 */
@Singleton
class HumanVerificationExternalInputImpl @Inject constructor() : HumanVerificationExternalInput {
    /**
     * Written and read from different threads without a lock.
     */
    @Volatile
    override var recoveryEmail: String? = null
}
