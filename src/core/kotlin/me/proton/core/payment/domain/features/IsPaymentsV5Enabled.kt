package me.proton.core.payment.domain.features

import me.proton.core.domain.entity.UserId

/** Whether the payments API v5 routes are used (else v4). */
interface IsPaymentsV5Enabled {
    /**
     * Must answer for a null userId too; the payment calls pass one when they have no user.
     */
    operator fun invoke(userId: UserId?): Boolean
}
