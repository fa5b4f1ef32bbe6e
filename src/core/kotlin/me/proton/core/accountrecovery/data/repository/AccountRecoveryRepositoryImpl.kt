/*
 * Each call gets the recovery API bound to the user's session from ApiProvider and makes one
 * request. valueOrThrow turns a failed result into an exception, so callers see either success or
 * a throw. Cancelling also compares the server's SRP proof with the one the client expected.
 */
package me.proton.core.accountrecovery.data.repository

import me.proton.core.accountrecovery.data.api.AccountRecoveryApi
import me.proton.core.auth.data.api.AuthRequest
import me.proton.core.accountrecovery.data.api.CancelRecoveryRequest
import me.proton.core.accountrecovery.data.api.ResetPasswordRequest
import me.proton.core.accountrecovery.domain.repository.AccountRecoveryRepository
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.crypto.common.srp.Auth
import me.proton.core.crypto.common.srp.SrpProofs
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import javax.inject.Inject

class AccountRecoveryRepositoryImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val validateServerProof: ValidateServerProof
) : AccountRecoveryRepository {

    override suspend fun startRecovery(userId: UserId) {
        // The response code is not read; only success or failure matters.
        apiProvider.get<AccountRecoveryApi>(userId).invoke { startRecovery() }.valueOrThrow
    }

    override suspend fun cancelRecoveryAttempt(srpProofs: SrpProofs, srpSession: String, userId: UserId) {
        val request = CancelRecoveryRequest(srpProofs.clientEphemeral, srpProofs.clientProof, srpSession)
        val response = apiProvider.get<AccountRecoveryApi>(userId).invoke { cancelRecovery(request) }.valueOrThrow
        // The server's proof is checked against the proof the client computed ahead of time. The
        // lambda gives the message used for a mismatch.
        validateServerProof(response.serverProof, srpProofs.expectedServerProof) { "Cancel recovery: wrong server proof." }
    }

    override suspend fun resetPassword(userId: UserId, auth: Auth, keySalt: String, primaryKey: String) {
        // The crypto Auth is copied field by field into the API's AuthRequest.
        val request = ResetPasswordRequest(AuthRequest(auth.version, auth.modulusId, auth.salt, auth.verifier), keySalt, primaryKey)
        apiProvider.get<AccountRecoveryApi>(userId).invoke { resetPassword(request) }.valueOrThrow
    }
}
