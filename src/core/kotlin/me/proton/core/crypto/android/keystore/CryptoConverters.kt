/*
 * Lets Room store EncryptedByteArray columns as raw bytes; each direction wraps or unwraps the
 * same array and maps null to null.
 */
package me.proton.core.crypto.android.keystore

import androidx.room.TypeConverter
import me.proton.core.crypto.common.keystore.EncryptedByteArray

/**
 * Room converters for [EncryptedByteArray] columns (stored as BLOB).
 */
class CryptoConverters {

    @TypeConverter
    fun fromByteArrayToEncryptedByteArray(value: ByteArray?): EncryptedByteArray? = value?.let(::EncryptedByteArray)

    @TypeConverter
    fun fromEncryptedByteArrayToByteArray(value: EncryptedByteArray?): ByteArray? = value?.array
}
