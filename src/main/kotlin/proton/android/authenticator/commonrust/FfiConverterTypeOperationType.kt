/*
 * Serializes OperationType as a 4-byte int that holds the constant's ordinal plus one.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeOperationType: FfiConverterRustBuffer<OperationType> {
    override fun read(buf: ByteBuffer): OperationType {
        return try {
            // For example, wire value 1 reads as index 0, the first constant, while a value of 0
            // gives index -1 and lands in the catch below.
            OperationType.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: OperationType) = 4UL

    override fun write(value: OperationType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
