package proton.android.authenticator.business.entries.domain

import me.proton.core.crypto.common.keystore.EncryptedByteArray

/**
 * An entry as the app keeps it: its content (the serialized entry model) encrypted on the device, whether it was
 * deleted (kept until undone or synced away) or is in step with the server, its place in the list and the time it was
 * last changed.
 */
data class Entry(
    val id: String,
    val content: EncryptedByteArray,
    val isDeleted: Boolean,
    val isSynced: Boolean,
    val position: Int,
    val modifiedAt: Long
)
