package proton.android.authenticator.shared.crypto.domain.contexts

import me.proton.core.crypto.common.keystore.EncryptedByteArray

/**
 * Encrypts what the app keeps on the device (entry contents, keys) and decrypts it back.
 */
interface EncryptionContext {

    fun encrypt(content: ByteArray): EncryptedByteArray

    /**
     * Takes what encrypt returned and gives back the original bytes.
     */
    fun decrypt(content: EncryptedByteArray): ByteArray

}
