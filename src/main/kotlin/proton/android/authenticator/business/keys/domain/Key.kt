package proton.android.authenticator.business.keys.domain

import me.proton.core.crypto.common.keystore.EncryptedByteArray

/**
 * A user's key for its synced entries: [key] as the server keeps it (encrypted to the user key [userKeyId]) and
 * [symmetricallyEncryptedKey], the same key encrypted on the device for local use.
 */
data class Key(
    val id: String,
    val key: String,
    val symmetricallyEncryptedKey: EncryptedByteArray,
    val userId: String,
    val userKeyId: String
)
