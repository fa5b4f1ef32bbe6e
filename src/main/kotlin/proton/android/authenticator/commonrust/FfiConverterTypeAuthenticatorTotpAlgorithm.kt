/*
 * Encodes AuthenticatorTotpAlgorithm as a 4-byte int equal to its ordinal plus one, and reverses
 * that when reading.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorTotpAlgorithm : FfiConverterRustBuffer<AuthenticatorTotpAlgorithm> {
    override fun read(buf: ByteBuffer) =
        try {
            // Wire value 1 selects values()[0]. Zero or any value above the number of constants
            // falls outside the array and is reported as a RuntimeException.
            AuthenticatorTotpAlgorithm.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: AuthenticatorTotpAlgorithm) = 4UL

    override fun write(value: AuthenticatorTotpAlgorithm, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
