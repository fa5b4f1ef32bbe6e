package proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import me.proton.core.crypto.common.keystore.EncryptedByteArray

/**
 * A user's entries key: as the server keeps it ([key], encrypted to the user key [userKeyId]) and encrypted on the
 * device for local use ([symmetricallyEncryptedKey]).
 */
@Entity
data class KeyEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "symmetrically_encrypted_key")
    val symmetricallyEncryptedKey: EncryptedByteArray,
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "user_key_id")
    val userKeyId: String
)
