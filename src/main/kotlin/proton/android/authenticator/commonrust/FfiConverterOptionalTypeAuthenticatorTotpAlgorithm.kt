/*
 * Encodes an optional AuthenticatorTotpAlgorithm as a presence byte followed, when set, by
 * FfiConverterTypeAuthenticatorTotpAlgorithm's encoding. read, allocationSize and write agree on
 * that layout, so allocationSize gives 1 for null and one more than the algorithm's own size
 * otherwise.
 */
package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

internal object FfiConverterOptionalTypeAuthenticatorTotpAlgorithm: FfiConverterRustBuffer<AuthenticatorTotpAlgorithm?> {
    // One byte says whether a value follows: 0 for null, 1 for a value.
    override fun read(buf: ByteBuffer): AuthenticatorTotpAlgorithm? {
        // Any byte other than 0 counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeAuthenticatorTotpAlgorithm.read(buf)
    }

    override fun allocationSize(value: AuthenticatorTotpAlgorithm?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterTypeAuthenticatorTotpAlgorithm.allocationSize(value)
    }

    override fun write(value: AuthenticatorTotpAlgorithm?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeAuthenticatorTotpAlgorithm.write(value, buf)
        }
    }
}
