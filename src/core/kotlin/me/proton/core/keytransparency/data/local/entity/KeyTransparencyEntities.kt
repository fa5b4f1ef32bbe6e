/*
 * Defines the Room tables for kept address changes and for the time of each user's last
 * self-audit.
 */
package me.proton.core.keytransparency.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.domain.entity.UserId

/** An [me.proton.core.keytransparency.domain.entity.AddressChange], each value encrypted with the key store. */
@Entity(primaryKeys = ["userId", "changeId"])
data class AddressChangeEntity(
    val userId: UserId,
    val changeId: String,
    val counterEncrypted: EncryptedString,
    val emailEncrypted: EncryptedString,
    val epochIdEncrypted: EncryptedString,
    val creationTimestampEncrypted: EncryptedString,
    val publicKeysEncrypted: List<EncryptedString>,
    val isObsolete: EncryptedString
)

/**
 * Keyed by userId alone, so storing a new timestamp replaces the user's previous one.
 */
@Entity
data class SelfAuditResultEntity(@PrimaryKey val userId: UserId, val timestamp: Long)
