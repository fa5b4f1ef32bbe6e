/*
 * Encodes LocalEntryState as a 4-byte int equal to the ordinal plus one, and decodes it back.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeLocalEntryState : FfiConverterRustBuffer<LocalEntryState> {
    override fun read(buf: ByteBuffer) =
        try {
            // The wire value is 1-based, so 1 becomes values()[0]. A value of 0 or one past the
            // last constant throws and is wrapped in a RuntimeException.
            LocalEntryState.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: LocalEntryState) = 4UL

    override fun write(value: LocalEntryState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
