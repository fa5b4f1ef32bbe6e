/*
 * Lifts any error buffer to a fixed InternalException without reading its contents, and frees the
 * buffer first so it is not leaked.
 */
package proton.android.authenticator.commonrust

internal object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
