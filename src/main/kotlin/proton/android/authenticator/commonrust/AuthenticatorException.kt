/*
 * Represents failures raised across the Rust call boundary as a sealed family of exceptions, where
 * each variant carries only a message string. The ErrorHandler companion turns an error buffer
 * into the matching variant by delegating to FfiConverterTypeAuthenticatorError.
 */
package proton.android.authenticator.commonrust

sealed class AuthenticatorException(message: String) : Exception(message) {
    // Each variant is a nested class
    // Flat enums carries a string error message, so no special implementation is necessary.
    class ParseException(message: String) : AuthenticatorException(message)
    /**
     * Because the parent class is sealed, a when over these variants can be exhaustive without an
     * else branch.
     */
    class InvalidSecret(message: String) : AuthenticatorException(message)
    class CodeGenerationException(message: String) : AuthenticatorException(message)
    class Unknown(message: String) : AuthenticatorException(message)
    class SerializationException(message: String) : AuthenticatorException(message)
    class NoEntries(message: String) : AuthenticatorException(message)
    class InvalidName(message: String) : AuthenticatorException(message)
    class ImportDecryptionFailed(message: String) : AuthenticatorException(message)
    class ImportBadPassword(message: String) : AuthenticatorException(message)
    class ImportBadContent(message: String) : AuthenticatorException(message)
    class ImportMissingPassword(message: String) : AuthenticatorException(message)
    class UnsupportedUri(message: String) : AuthenticatorException(message)

    /**
     * Since the companion is named, ErrorHandler can be passed by the class name wherever a
     * UniffiRustCallStatusErrorHandler for this type is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<AuthenticatorException> {
        override fun lift(error_buf: RustBuffer.ByValue): AuthenticatorException = FfiConverterTypeAuthenticatorError.lift(error_buf)
    }
}
