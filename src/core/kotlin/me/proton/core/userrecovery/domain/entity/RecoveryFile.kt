package me.proton.core.userrecovery.domain.entity

import me.proton.core.domain.entity.UserId

/** The user's keys locked with a recovery secret (of hash [recoverySecretHash]), kept on this device. */
data class RecoveryFile(
    val userId: UserId,
    val createdAtUtcMillis: Long,
    val keyCount: Int,
    val recoveryFile: String,
    val recoverySecretHash: String
)
