package me.proton.core.plan.domain

import me.proton.core.domain.entity.UserId

/** Whether base and drive storage are counted apart for [userId]. */
interface IsSplitStorageEnabled {
    /**
     * A null userId is accepted; the result may differ per user.
     */
    operator fun invoke(userId: UserId?): Boolean
}
