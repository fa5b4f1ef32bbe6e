package proton.android.authenticator.commonrust

/**
 * A failed key generation, encryption or decryption (such as a wrong key).
 */
sealed class AuthenticatorCryptoException(message: String) : Exception(message) {
    /**
     * This is the only case, so a when over the sealed class needs one branch.
     */
    class CryptoException(message: String) : AuthenticatorCryptoException(message)

    /**
     * Turns the error buffer of a failed native call into the exception that the wrapper methods
     * throw.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<AuthenticatorCryptoException> {
        override fun lift(error_buf: RustBuffer.ByValue): AuthenticatorCryptoException = FfiConverterTypeAuthenticatorCryptoError.lift(error_buf)
    }
}
