package me.proton.core.accountrecovery.domain.repository

import me.proton.core.crypto.common.srp.Auth
import me.proton.core.crypto.common.srp.SrpProofs
import me.proton.core.domain.entity.UserId

/** The account recovery calls of the API: start a password reset, cancel it (password proven), reset the password. */
interface AccountRecoveryRepository {

    /**
     * Starts the password reset for the user.
     */
    suspend fun startRecovery(userId: UserId)

    /**
     * srpProofs and srpSession must come from the same auth info.
     */
    suspend fun cancelRecoveryAttempt(srpProofs: SrpProofs, srpSession: String, userId: UserId)

    /** After the grace period: the new password's [auth] and a new [primaryKey] locked with its passphrase of [keySalt]. */
    suspend fun resetPassword(userId: UserId, auth: Auth, keySalt: String, primaryKey: String)
}
