/*
 * Encodes a nullable UInt as a presence byte followed, when present, by FfiConverterUInt's
 * encoding; allocationSize is 1 for null and 1 plus that encoding's size otherwise, matching what
 * write emits.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterOptionalUInt: FfiConverterRustBuffer<UInt?> {
    // One byte says whether a value follows: 0 for null, 1 for a value.
    override fun read(buf: ByteBuffer): UInt? {
        // Any byte other than 0 counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterUInt.read(buf)
    }

    override fun allocationSize(value: UInt?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterUInt.allocationSize(value)
    }

    override fun write(value: UInt?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterUInt.write(value, buf)
        }
    }
}
