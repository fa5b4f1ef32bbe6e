package me.proton.core.crypto.common.keystore

/**
 * Bytes encrypted by [KeyStoreCrypto]; two values are equal when their bytes are.
 */
data class EncryptedByteArray(val array: ByteArray) {
    /**
     * A data class would otherwise compare array references, so two reads of the same stored bytes
     * would not be equal.
     */
    override fun equals(other: Any?): Boolean = other is EncryptedByteArray && array.contentEquals(other.array)
    override fun hashCode(): Int = array.contentHashCode()
}

/**
 * Bytes in the clear, as [KeyStoreCrypto] takes and gives them; [close] wipes them.
 */
data class PlainByteArray(val array: ByteArray) : AutoCloseable {
    /**
     * Equality and hash follow the content, so the hash changes once close() zeroes the array. Do
     * not close a value that is still held in a hash set or map.
     */
    override fun equals(other: Any?): Boolean = other is PlainByteArray && array.contentEquals(other.array)
    override fun hashCode(): Int = array.contentHashCode()
    /**
     * This wipes the very array passed in, not a copy, so every holder of that array sees zeros
     * afterwards.
     */
    override fun close() = array.fill(0)
}

/** A string encrypted by [KeyStoreCrypto] (Base64 of the encrypted bytes). */
typealias EncryptedString = String
