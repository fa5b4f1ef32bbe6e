/*
 * Encodes AuthenticatorLogLevel as a 4-byte int that is the constant's ordinal plus one, and
 * decodes it the same way.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorLogLevel : FfiConverterRustBuffer<AuthenticatorLogLevel> {
    override fun read(buf: ByteBuffer) =
        try {
            // The subtraction maps wire value 1 to values()[0]. A value of 0, a negative value or
            // one past the last constant throws IndexOutOfBoundsException, which is rethrown here.
            AuthenticatorLogLevel.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: AuthenticatorLogLevel) = 4UL

    override fun write(value: AuthenticatorLogLevel, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
