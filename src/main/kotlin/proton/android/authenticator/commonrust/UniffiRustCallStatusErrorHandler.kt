package proton.android.authenticator.commonrust

// Lifts an error out of the call status's rust buffer
internal interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * Implementations receive the error buffer and return the error to throw.
     */
    fun lift(error_buf: RustBuffer.ByValue): E;
}
