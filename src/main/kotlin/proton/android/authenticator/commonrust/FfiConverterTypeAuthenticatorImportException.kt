/*
 * Encodes AuthenticatorImportException with an Int tag from 1 to 4, one per subclass. read
 * consumes the tag and then one string for the subclass constructor, while write emits only the
 * tag, so allocationSize is the fixed 4 bytes of that Int.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorImportException : FfiConverterRustBuffer<AuthenticatorImportException> {
    override fun read(buf: ByteBuffer): AuthenticatorImportException {
        // For example, a leading 2 yields BadPassword holding the next string; tags below 1 or
        // above 4 throw instead of returning.
        return when(buf.getInt()) {
            1 -> AuthenticatorImportException.BadContent(
                FfiConverterString.read(buf),
            )
            2 -> AuthenticatorImportException.BadPassword(
                FfiConverterString.read(buf),
            )
            3 -> AuthenticatorImportException.MissingPassword(
                FfiConverterString.read(buf),
            )
            4 -> AuthenticatorImportException.DecryptionFailed(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: AuthenticatorImportException): ULong {
        return 4UL
    }

    override fun write(value: AuthenticatorImportException, buf: ByteBuffer) {
        // Tags here must equal the ones read checks; for example, DecryptionFailed is 4 in both.
        when(value) {
            is AuthenticatorImportException.BadContent -> {
                buf.putInt(1)
                Unit
            }
            is AuthenticatorImportException.BadPassword -> {
                buf.putInt(2)
                Unit
            }
            is AuthenticatorImportException.MissingPassword -> {
                buf.putInt(3)
                Unit
            }
            is AuthenticatorImportException.DecryptionFailed -> {
                buf.putInt(4)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
