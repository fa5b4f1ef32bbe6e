package proton.android.authenticator.commonrust

import java.nio.ByteBuffer

public object FfiConverterTypeAuthenticatorCryptoError :
    FfiConverterRustBuffer<AuthenticatorCryptoException> {
    /**
     * Variant tags start at 1; any other tag throws, because this converter knows only the one
     * variant.
     */
    override fun read(buf: ByteBuffer): AuthenticatorCryptoException =
        when (buf.getInt()) {
            1 -> AuthenticatorCryptoException.CryptoException(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    // Only the Int that specifies the variant is written, the message is not
    override fun allocationSize(value: AuthenticatorCryptoException): ULong = 4UL

    override fun write(value: AuthenticatorCryptoException, buf: ByteBuffer) {
        when (value) {
            is AuthenticatorCryptoException.CryptoException -> {
                // Must stay equal to the tag that read() maps to CryptoException.
                buf.putInt(1)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
