/*
 * Encodes a nullable Long as a presence byte followed, when present, by FfiConverterLong's 8
 * bytes; allocationSize returns 1 for null and 9 otherwise, exactly what write puts in the buffer.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterOptionalLong: FfiConverterRustBuffer<Long?> {
    // One byte says whether a value follows: 0 for null, 1 for a value.
    override fun read(buf: ByteBuffer): Long? {
        // Any byte other than 0 counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterLong.read(buf)
    }

    override fun allocationSize(value: Long?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterLong.allocationSize(value)
    }

    override fun write(value: Long?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterLong.write(value, buf)
        }
    }
}
