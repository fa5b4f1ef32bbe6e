package proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import me.proton.core.crypto.common.keystore.EncryptedByteArray

/**
 * An entry as stored: its content (the entry model) encrypted on the device, with its flags, place in the list and
 * the time it was last changed.
 */
@Entity(indices = [Index(value = ["id"])])
data class EntryEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "encrypted_content")
    val content: EncryptedByteArray,
    @ColumnInfo(name = "is_deleted", defaultValue = "0")
    val isDeleted: Boolean,
    @ColumnInfo(name = "is_synced", defaultValue = "0")
    val isSynced: Boolean,
    @ColumnInfo(name = "position")
    val position: Int,
    @ColumnInfo(name = "modified_at")
    val modifiedAt: Long
)
