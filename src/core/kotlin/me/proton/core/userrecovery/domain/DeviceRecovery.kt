package me.proton.core.userrecovery.domain

import me.proton.core.domain.entity.UserId

/** Device recovery (the user's keys kept recoverable on this device) is offered. */
interface IsDeviceRecoveryEnabled {
    /**
     * A null user asks whether device recovery is offered at all, as at app start.
     */
    operator fun invoke(userId: UserId?): Boolean
}

/** The user has keys of its own that device recovery can keep. */
interface CanUserDeviceRecover {
    suspend operator fun invoke(userId: UserId): Boolean
}
