/*
 * Encodes an optional IssuerInfo as a presence byte and, when present,
 * FfiConverterTypeIssuerInfo's encoding of the record; allocationSize reports 1 for null and 1
 * plus the record's size otherwise, matching what write emits.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterOptionalTypeIssuerInfo: FfiConverterRustBuffer<IssuerInfo?> {
    // One byte says whether a value follows: 0 for null, 1 for a value.
    override fun read(buf: ByteBuffer): IssuerInfo? {
        // Any nonzero byte counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeIssuerInfo.read(buf)
    }

    override fun allocationSize(value: IssuerInfo?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterTypeIssuerInfo.allocationSize(value)
    }

    override fun write(value: IssuerInfo?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeIssuerInfo.write(value, buf)
        }
    }
}
