/*
 * Encodes a nullable UByte as a presence byte followed, when present, by FfiConverterUByte's
 * encoding; allocationSize is 1 for null and 1 plus that encoding's size otherwise, matching what
 * write emits.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterOptionalUByte: FfiConverterRustBuffer<UByte?> {
    // One byte says whether a value follows: 0 for null, 1 for a value.
    override fun read(buf: ByteBuffer): UByte? {
        // Any byte other than 0 counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterUByte.read(buf)
    }

    override fun allocationSize(value: UByte?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterUByte.allocationSize(value)
    }

    override fun write(value: UByte?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterUByte.write(value, buf)
        }
    }
}
