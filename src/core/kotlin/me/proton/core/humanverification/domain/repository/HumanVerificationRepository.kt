/*
 * Defines how verification rows are stored per client: lookup, a live list of all rows, insert,
 * state update and delete.
 */
package me.proton.core.humanverification.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.humanverification.HumanVerificationDetails
import me.proton.core.network.domain.humanverification.HumanVerificationState

/** The verifications the API asked for, per client, with the token once solved (kept encrypted). */
interface HumanVerificationRepository {
    suspend fun getHumanVerificationDetails(clientId: ClientId): HumanVerificationDetails?

    fun observeHumanVerificationDetails(): Flow<List<HumanVerificationDetails>>

    suspend fun insertHumanVerificationDetails(details: HumanVerificationDetails)

    /**
     * Leaving out the token arguments passes null for both. The shown implementation writes those
     * nulls over any stored token.
     */
    suspend fun updateHumanVerificationState(
        clientId: ClientId,
        state: HumanVerificationState,
        tokenType: String? = null,
        tokenCode: String? = null
    )

    suspend fun deleteHumanVerificationDetails(clientId: ClientId)
}
