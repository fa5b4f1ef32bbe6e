/*
 * Converts an AuthenticatorCodeResponse to and from bytes as the current code string, the next
 * code string, then the entry model; read and write must visit the fields in this same order.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeAuthenticatorCodeResponse: FfiConverterRustBuffer<AuthenticatorCodeResponse> {
    override fun read(buf: ByteBuffer): AuthenticatorCodeResponse {
        return AuthenticatorCodeResponse(
            currentCode = FfiConverterString.read(buf),
            nextCode = FfiConverterString.read(buf),
            `entry` = FfiConverterTypeAuthenticatorEntryModel.read(buf),
        )
    }

    /**
     * This is an upper bound: each string reserves 4 bytes plus 3 per UTF-16 unit, so a
     * 6-character code reserves 22.
     */
    override fun allocationSize(value: AuthenticatorCodeResponse) = (
            FfiConverterString.allocationSize(value.currentCode)
                    + FfiConverterString.allocationSize(value.nextCode)
                    + FfiConverterTypeAuthenticatorEntryModel.allocationSize(value.`entry`)
            )

    override fun write(value: AuthenticatorCodeResponse, buf: ByteBuffer) {
        FfiConverterString.write(value.currentCode, buf)
        FfiConverterString.write(value.nextCode, buf)
        FfiConverterTypeAuthenticatorEntryModel.write(value.`entry`, buf)
    }
}
