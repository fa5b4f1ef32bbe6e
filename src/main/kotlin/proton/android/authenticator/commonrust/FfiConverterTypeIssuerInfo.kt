/*
 * Serializes IssuerInfo as two strings in sequence, domain first and then iconUrl, with the size
 * being the sum of both.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeIssuerInfo : FfiConverterRustBuffer<IssuerInfo> {
    override fun read(buf: ByteBuffer) =
        IssuerInfo(
            domain = FfiConverterString.read(buf),
            iconUrl = FfiConverterString.read(buf),
        )

    override fun allocationSize(value: IssuerInfo) =
        (FfiConverterString.allocationSize(value.domain) + FfiConverterString.allocationSize(value.iconUrl))

    override fun write(value: IssuerInfo, buf: ByteBuffer) {
        // Both fields use the same converter. Swapping these two writes would not fail; it would
        // silently exchange domain and iconUrl on read.
        FfiConverterString.write(value.domain, buf)
        FfiConverterString.write(value.iconUrl, buf)
    }
}
