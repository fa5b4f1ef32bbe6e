/*
 * Room entities for key salts and cached public address keys, with relation classes that join an
 * address row to its key rows by e-mail. Signed key lists are embedded as prefixed columns and
 * converted to and from the domain list.
 */
package me.proton.core.key.data.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Relation
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.key.domain.entity.key.PublicSignedKeyList

/**
 * Embedded with a column prefix; Room reads the embedded object back as null when all five of its
 * columns are null.
 */
data class SignedKeyListEntity(
    val data: String?,
    val signature: String?,
    val minEpochId: Int?,
    val maxEpochId: Int?,
    val expectedMinEpochId: Int?
) {
    fun toPublicSignedKeyList() = PublicSignedKeyList(data, signature, minEpochId, maxEpochId, expectedMinEpochId)
}

fun PublicSignedKeyList.toEntity() = SignedKeyListEntity(data, signature, minEpochId, maxEpochId, expectedMinEpochId)

/**
 * One salt per key per user: the same user and key pair always names one row.
 */
@Entity(primaryKeys = ["userId", "keyId"])
data class KeySaltEntity(
    val userId: UserId,
    val keyId: KeyId,
    val keySalt: String?
)

@Entity(primaryKeys = ["email"])
data class PublicAddressEntity(
    val email: String,
    val recipientType: Int,
    val mimeType: String?,
    @Embedded(prefix = "signedKeyList_")
    val signedKeyListEntity: SignedKeyListEntity?,
    val ignoreKT: Int?
)

/**
 * Keyed by e-mail and armored key, so the same key listed twice for one address is stored once.
 */
@Entity(primaryKeys = ["email", "publicKey"])
data class PublicAddressKeyEntity(
    val email: String,
    val flags: Int,
    val publicKey: String,
    val isPrimary: Boolean
)

data class PublicAddressWithKeys(
    @Embedded
    val entity: PublicAddressEntity,
    @Relation(parentColumn = "email", entityColumn = "email")
    val keys: List<PublicAddressKeyEntity>
)

/**
 * One row per e-mail; the unverified group has no signed key list column, so only its keys are
 * kept.
 */
@Entity(primaryKeys = ["email"])
data class PublicAddressInfoEntity(
    val email: String,
    val warnings: List<String>,
    val protonMx: Boolean,
    val isProton: Int,
    @Embedded(prefix = "addressSignedKeyList_")
    val addressSignedKeyList: SignedKeyListEntity?,
    @Embedded(prefix = "catchAllSignedKeyList_")
    val catchAllSignedKeyList: SignedKeyListEntity?
)

/** A key of [PublicAddressInfoEntity]: [emailAddressType] tells whose (see [EmailAddressType]). */
@Entity(primaryKeys = ["email", "publicKey"])
data class PublicAddressKeyDataEntity(
    val email: String,
    val emailAddressType: Int,
    val flags: Int,
    val publicKey: String,
    val isPrimary: Boolean,
    val source: Int?
)

/**
 * Values of emailAddressType; toInfo splits the key rows of an address back into groups by them.
 */
object EmailAddressType {
    const val ADDRESS = 0
    const val CATCH_ALL = 1
    const val UNVERIFIED = 2
}

data class PublicAddressInfoWithKeys(
    @Embedded
    val publicAddressInfo: PublicAddressInfoEntity,
    @Relation(parentColumn = "email", entityColumn = "email")
    val publicAddressKeys: List<PublicAddressKeyDataEntity>
)
