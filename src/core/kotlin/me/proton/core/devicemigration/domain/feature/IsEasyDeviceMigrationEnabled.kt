/*
 * Domain contract for whether easy device migration is turned on.
 */
package me.proton.core.devicemigration.domain.feature

import me.proton.core.domain.entity.UserId

interface IsEasyDeviceMigrationEnabled {
    operator fun invoke(userId: UserId?): Boolean
}
