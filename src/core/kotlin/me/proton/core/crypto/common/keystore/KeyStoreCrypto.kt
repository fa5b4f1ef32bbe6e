package me.proton.core.crypto.common.keystore

/**
 * Encrypts what the library and the app keep on the device under a key held by the device's key store.
 */
interface KeyStoreCrypto {
    /**
     * When this is false, CryptoValidator asks the user whether to go on without the key store.
     */
    fun isUsingKeyStore(): Boolean
    fun encrypt(value: String): EncryptedString
    fun decrypt(value: EncryptedString): String
    fun encrypt(value: PlainByteArray): EncryptedByteArray
    fun decrypt(value: EncryptedByteArray): PlainByteArray
}
