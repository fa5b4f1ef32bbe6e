/*
 * Encodes AuthenticatorEntryType as a 4-byte Int equal to its ordinal plus one, and reading
 * subtracts one to index the enum constants.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorEntryType :
    FfiConverterRustBuffer<AuthenticatorEntryType> {
    override fun read(buf: ByteBuffer) =
        try {
            // An Int of zero or one past the last constant gives a bad index, which is rethrown as
            // a RuntimeException.
            AuthenticatorEntryType.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: AuthenticatorEntryType) = 4UL

    override fun write(value: AuthenticatorEntryType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
