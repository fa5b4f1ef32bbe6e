/*
 * Room row of one recovery file, keyed by its secret hash, so there is one row per secret.
 */
package me.proton.core.userrecovery.data.entity

import androidx.room.Entity
import me.proton.core.domain.entity.UserId

@Entity(primaryKeys = ["recoverySecretHash"])
data class RecoveryFileEntity(
    val userId: UserId,
    val createdAtUtcMillis: Long,
    val keyCount: Int?,
    val recoveryFile: String,
    val recoverySecretHash: String
)
