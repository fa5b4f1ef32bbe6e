package me.proton.core.userrecovery.domain.worker

import me.proton.core.domain.entity.UserId

/** Runs the device recovery work in the background (once a network is there). */
interface UserRecoveryWorkerManager {
    /**
     * The worker sets a secret only while the primary key still has none.
     */
    fun enqueueSetRecoverySecret(userId: UserId)

    fun enqueueRecoverInactivePrivateKeys(userId: UserId)
}
