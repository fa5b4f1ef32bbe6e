/*
 * Room tables for users, user keys, addresses and address keys, plus two relation classes that
 * load a parent row together with its key rows. UserWithKeys joins key rows to a user on userId,
 * and AddressWithKeys joins them to an address on addressId. Enum-like fields are stored as their
 * Int values, and recovery and signed-key-list data are embedded as prefixed columns. A user's
 * passphrase sits on the user row and is shared by its keys. Each address key row holds its own
 * passphrase.
 */
package me.proton.core.user.data.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Relation
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.key.data.entity.SignedKeyListEntity
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.network.domain.session.SessionId
import me.proton.core.user.domain.entity.AddressId

/**
 * One row per userId. type, role and delinquent hold the enum Int values and are null when the
 * domain value is null. The recovery fields are stored as columns named with the "recovery_"
 * prefix.
 */
@Entity(primaryKeys = ["userId"])
data class UserEntity(
    val userId: UserId,
    val email: String?,
    val name: String?,
    val displayName: String?,
    val currency: String,
    val credit: Int,
    val createdAtUtc: Long,
    val usedSpace: Long,
    val maxSpace: Long,
    val maxUpload: Long,
    val type: Int?,
    val role: Int?,
    @ColumnInfo(name = "private")
    val isPrivate: Boolean,
    val subscribed: Int,
    val services: Int,
    val delinquent: Int?,
    @Embedded(prefix = "recovery_")
    val recovery: UserRecoveryEntity?,
    /** The passphrase of the user's keys, encrypted with the device key store; null while locked. */
    val passphrase: EncryptedByteArray?,
    val flags: Map<String, Boolean>?,
    val maxBaseSpace: Long?,
    val maxDriveSpace: Long?,
    val usedBaseSpace: Long?,
    val usedDriveSpace: Long?
)

/**
 * Has no table of its own. It is only embedded in UserEntity, and state and reason hold the Int
 * values of UserRecovery.State and UserRecovery.Reason.
 */
data class UserRecoveryEntity(
    val state: Int,
    val startTime: Long,
    val endTime: Long,
    val sessionId: SessionId,
    val reason: Int?
)

/**
 * Keyed on keyId alone, so inserting a key whose id is already stored replaces that row. Unlike
 * address keys, the row has no passphrase. isUnlockable records whether the user row's passphrase
 * opened this key when it was last checked.
 */
@Entity(primaryKeys = ["keyId"])
data class UserKeyEntity(
    val userId: UserId,
    val keyId: KeyId,
    val version: Int,
    val privateKey: String,
    val isPrimary: Boolean,
    val isUnlockable: Boolean,
    val fingerprint: String?,
    val activation: String?,
    val active: Boolean?,
    val recoverySecretHash: String?,
    val recoverySecretSignature: String?
)

/**
 * Room fills keys with every UserKeyEntity whose userId equals the embedded user's userId, and
 * gives an empty list when there are none.
 */
data class UserWithKeys(
    @Embedded
    val entity: UserEntity,
    @Relation(parentColumn = "userId", entityColumn = "userId")
    val keys: List<UserKeyEntity>
)

/**
 * order is the value the repository sorts addresses by. The signed key list is embedded with the
 * "signedKeyList_" column prefix and is null when the address has none.
 */
@Entity(primaryKeys = ["addressId"])
data class AddressEntity(
    val userId: UserId,
    val addressId: AddressId,
    val email: String,
    val displayName: String?,
    val signature: String?,
    val domainId: String?,
    val canSend: Boolean,
    val canReceive: Boolean,
    val enabled: Boolean,
    val type: Int?,
    val order: Int,
    @Embedded(prefix = "signedKeyList_")
    val signedKeyList: SignedKeyListEntity?
)

/**
 * Keyed on keyId. Each row keeps its own encrypted passphrase, and isUnlockable is written as
 * passphrase != null when the row is built.
 */
@Entity(primaryKeys = ["keyId"])
data class AddressKeyEntity(
    val addressId: AddressId,
    val keyId: KeyId,
    val version: Int,
    val privateKey: String,
    val isPrimary: Boolean,
    val isUnlockable: Boolean,
    val flags: Int,
    /** The key's passphrase, encrypted with the device key store; null while it cannot be had. */
    val passphrase: EncryptedByteArray?,
    val token: String?,
    val signature: String?,
    val fingerprint: String?,
    val fingerprints: List<String>?,
    val activation: String?,
    val active: Boolean
)

/**
 * Room fills keys with every AddressKeyEntity whose addressId matches the embedded address row.
 */
data class AddressWithKeys(
    @Embedded
    val entity: AddressEntity,
    @Relation(parentColumn = "addressId", entityColumn = "addressId")
    val keys: List<AddressKeyEntity>
)
