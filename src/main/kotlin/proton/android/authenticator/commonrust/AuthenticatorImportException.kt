package proton.android.authenticator.commonrust

/**
 * These four variants share names with the Import variants of AuthenticatorException but are
 * distinct types, so a catch for one misses the other.
 */
sealed class AuthenticatorImportException(message: String) : Exception(message) {
    // Each variant is a nested class
    // Flat enums carries a string error message, so no special implementation is necessary.
    class BadContent(message: String) : AuthenticatorImportException(message)
    class BadPassword(message: String) : AuthenticatorImportException(message)
    class MissingPassword(message: String) : AuthenticatorImportException(message)
    class DecryptionFailed(message: String) : AuthenticatorImportException(message)

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<AuthenticatorImportException> {
        override fun lift(error_buf: RustBuffer.ByValue): AuthenticatorImportException = FfiConverterTypeAuthenticatorImportException.lift(error_buf)
    }
}
