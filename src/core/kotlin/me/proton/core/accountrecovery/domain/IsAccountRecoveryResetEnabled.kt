package me.proton.core.accountrecovery.domain

import me.proton.core.domain.entity.UserId

/** A user whose password reset passed its grace period may set a new password without the old one. */
interface IsAccountRecoveryResetEnabled {
    /**
     * A null userId asks without a particular user.
     */
    operator fun invoke(userId: UserId?): Boolean
}
