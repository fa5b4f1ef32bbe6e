/*
 * Serializes AuthenticatorEntryUpdateContents to and from a byte buffer as its eight fields back
 * to back, each handled by the converter for that field's type. read, write and allocationSize
 * must walk the fields in the same order, because the buffer carries no field names or offsets;
 * reordering one of them without the others would misread every later field.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorEntryUpdateContents: FfiConverterRustBuffer<AuthenticatorEntryUpdateContents> {
    /**
     * Arguments are passed by position, so their order here must match both the constructor's
     * parameter order and the order write uses.
     */
    override fun read(buf: ByteBuffer): AuthenticatorEntryUpdateContents {
        return AuthenticatorEntryUpdateContents(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterTypeAuthenticatorTotpAlgorithm.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeAuthenticatorEntryType.read(buf),
        )
    }

    /**
     * Sum of each field's encoded size, which lets a caller size the buffer before write fills it.
     */
    override fun allocationSize(value: AuthenticatorEntryUpdateContents): ULong = (
            FfiConverterString.allocationSize(value.`name`)
                    + FfiConverterString.allocationSize(value.`secret`)
                    + FfiConverterString.allocationSize(value.`issuer`)
                    + FfiConverterUShort.allocationSize(value.`period`)
                    + FfiConverterUByte.allocationSize(value.`digits`)
                    + FfiConverterTypeAuthenticatorTotpAlgorithm.allocationSize(value.`algorithm`)
                    + FfiConverterOptionalString.allocationSize(value.`note`)
                    + FfiConverterTypeAuthenticatorEntryType.allocationSize(value.`entryType`)
            )

    override fun write(value: AuthenticatorEntryUpdateContents, buf: ByteBuffer) {
        FfiConverterString.write(value.`name`, buf)
        FfiConverterString.write(value.`secret`, buf)
        FfiConverterString.write(value.`issuer`, buf)
        FfiConverterUShort.write(value.`period`, buf)
        FfiConverterUByte.write(value.`digits`, buf)
        FfiConverterTypeAuthenticatorTotpAlgorithm.write(value.`algorithm`, buf)
        FfiConverterOptionalString.write(value.`note`, buf)
        FfiConverterTypeAuthenticatorEntryType.write(value.`entryType`, buf)
    }
}
