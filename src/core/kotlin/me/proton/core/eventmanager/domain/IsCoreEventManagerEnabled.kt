package me.proton.core.eventmanager.domain

import me.proton.core.domain.entity.UserId

/** Whether the account's own event loop runs. */
interface IsCoreEventManagerEnabled {
    /**
     * A null user is allowed.
     */
    operator fun invoke(userId: UserId?): Boolean
}
