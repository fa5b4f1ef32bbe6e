package me.proton.core.devicemigration.domain.usecase

import me.proton.core.domain.entity.UserId

/** Whether signing in by another device's QR code (device migration) is offered: to sign [userId] in elsewhere, or (null) this device in. */
interface IsEasyDeviceMigrationAvailable {
    /**
     * Callers in settings treat a failure here the same as false.
     */
    suspend operator fun invoke(userId: UserId?): Boolean
}
