/*
 * Maps AuthenticatorException to and from a buffer using an Int tag from 1 to 12, one per
 * subclass. read takes the tag, then reads one string and passes it to the matching subclass
 * constructor; write puts only the tag, and allocationSize reports the 4 bytes that tag takes. The
 * tag numbers in read and write must stay paired, so adding a subclass means giving it the same
 * new number in both places.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorError : FfiConverterRustBuffer<AuthenticatorException> {
    override fun read(buf: ByteBuffer): AuthenticatorException {
        // The tag is read first and picks the subclass; for example, a leading 7 yields
        // InvalidSecret built from the string that follows. Any tag outside 1..12 falls to the
        // else branch and throws a RuntimeException instead of returning a value.
        return when(buf.getInt()) {
            1 -> AuthenticatorException.NoEntries(
                FfiConverterString.read(buf),
            )
            2 -> AuthenticatorException.UnsupportedUri(
                FfiConverterString.read(buf),
            )
            3 -> AuthenticatorException.ParseException(
                FfiConverterString.read(buf),
            )
            4 -> AuthenticatorException.SerializationException(
                FfiConverterString.read(buf),
            )
            5 -> AuthenticatorException.Unknown(
                FfiConverterString.read(buf),
            )
            6 -> AuthenticatorException.InvalidName(
                FfiConverterString.read(buf),
            )
            7 -> AuthenticatorException.InvalidSecret(
                FfiConverterString.read(buf),
            )
            8 -> AuthenticatorException.CodeGenerationException(
                FfiConverterString.read(buf),
            )
            9 -> AuthenticatorException.ImportBadContent(
                FfiConverterString.read(buf),
            )
            10 -> AuthenticatorException.ImportBadPassword(
                FfiConverterString.read(buf),
            )
            11 -> AuthenticatorException.ImportMissingPassword(
                FfiConverterString.read(buf),
            )
            12 -> AuthenticatorException.ImportDecryptionFailed(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Constant for every subclass, matching write, which emits just the 4-byte Int tag.
     */
    override fun allocationSize(value: AuthenticatorException): ULong {
        return 4UL
    }

    override fun write(value: AuthenticatorException, buf: ByteBuffer) {
        // Each branch ends in Unit so all branches share one type and the let below can turn the
        // when into an exhaustive expression.
        when(value) {
            is AuthenticatorException.NoEntries -> {
                buf.putInt(1)
                Unit
            }
            is AuthenticatorException.UnsupportedUri -> {
                buf.putInt(2)
                Unit
            }
            is AuthenticatorException.ParseException -> {
                buf.putInt(3)
                Unit
            }
            is AuthenticatorException.SerializationException -> {
                buf.putInt(4)
                Unit
            }
            is AuthenticatorException.Unknown -> {
                buf.putInt(5)
                Unit
            }
            is AuthenticatorException.InvalidName -> {
                buf.putInt(6)
                Unit
            }
            is AuthenticatorException.InvalidSecret -> {
                buf.putInt(7)
                Unit
            }
            is AuthenticatorException.CodeGenerationException -> {
                buf.putInt(8)
                Unit
            }
            is AuthenticatorException.ImportBadContent -> {
                buf.putInt(9)
                Unit
            }
            is AuthenticatorException.ImportBadPassword -> {
                buf.putInt(10)
                Unit
            }
            is AuthenticatorException.ImportMissingPassword -> {
                buf.putInt(11)
                Unit
            }
            is AuthenticatorException.ImportDecryptionFailed -> {
                // 12 is the highest tag read accepts, so a new subclass would take 13 in both
                // places.
                buf.putInt(12)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
