/*
 * Serializes AuthenticatorImportError as two strings, context followed by message, with no tag of
 * its own; read, write and allocationSize all keep that order, and swapping it in one place alone
 * would swap the two fields on the other side.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorImportError: FfiConverterRustBuffer<AuthenticatorImportError> {
    override fun read(buf: ByteBuffer): AuthenticatorImportError {
        return AuthenticatorImportError(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AuthenticatorImportError): ULong = (
            FfiConverterString.allocationSize(value.`context`)
                    + FfiConverterString.allocationSize(value.`message`)
            )

    override fun write(value: AuthenticatorImportError, buf: ByteBuffer) {
        FfiConverterString.write(value.`context`, buf)
        FfiConverterString.write(value.`message`, buf)
    }
}
