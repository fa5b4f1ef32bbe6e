package me.proton.core.telemetry.domain.usecase

import me.proton.core.domain.entity.UserId

/** Whether usage events of [userId] (null: of no account) may be gathered and sent. */
interface IsTelemetryEnabled {
    /**
     * Asked again before each store and before each send.
     */
    suspend operator fun invoke(userId: UserId?): Boolean
}
