/*
 * Encodes a nullable UShort as a presence byte followed, when present, by FfiConverterUShort's 2
 * bytes; allocationSize returns 1 for null and 3 otherwise, matching what write emits.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterOptionalUShort: FfiConverterRustBuffer<UShort?> {
    // One byte says whether a value follows: 0 for null, 1 for a value.
    override fun read(buf: ByteBuffer): UShort? {
        // Any byte other than 0 counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterUShort.read(buf)
    }

    override fun allocationSize(value: UShort?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterUShort.allocationSize(value)
    }

    override fun write(value: UShort?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterUShort.write(value, buf)
        }
    }
}
