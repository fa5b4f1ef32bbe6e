/*
 * Encodes a nullable String as a presence byte followed, when present, by FfiConverterString's
 * encoding; allocationSize adds that one byte to the string's own size, so null costs exactly 1
 * byte.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterOptionalString: FfiConverterRustBuffer<String?> {
    // One byte says whether a value follows: 0 for null, 1 for a value.
    override fun read(buf: ByteBuffer): String? {
        // Any byte other than 0 counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun allocationSize(value: String?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterString.allocationSize(value)
    }

    override fun write(value: String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}
