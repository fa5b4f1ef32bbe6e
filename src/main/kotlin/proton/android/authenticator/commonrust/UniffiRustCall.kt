package proton.android.authenticator.commonrust

/**
 * Runs a native call with a fresh status and turns an error status into the exception that
 * [errorHandler] lifts from it; a panic becomes an [InternalException].
 */
internal inline fun <U, E : kotlin.Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U,
): U {
    val status = UniffiRustCallStatus()
    // The native call fills status. The return value is discarded if the status turns out to be a
    // failure.
    val returnValue = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return returnValue
}

internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U =
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)

internal fun <E : kotlin.Exception> uniffiCheckCallStatus(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    status: UniffiRustCallStatus,
) {
    when {
        status.isSuccess -> return
        // A declared error, lifted by errorHandler into the caller's exception type.
        status.isError -> throw errorHandler.lift(status.error_buf)
        // The panic text is taken from error_buf when present; an empty buffer gets a generic
        // message.
        status.isPanic -> throw InternalException(
            if (status.error_buf.len > 0) FfiConverterString.lift(status.error_buf) else "Rust panic",
        )
        else -> throw InternalException("Unknown rust call status: ${status.code}")
    }
}

/**
 * Runs a Kotlin implementation called from native code: the result goes through [writeReturn],
 * an exception into [callStatus] as an unexpected error carrying its text.
 */
internal inline fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    // Only kotlin.Exception is caught; an Error thrown by makeCall is not handled here.
    try {
        writeReturn(makeCall())
    } catch (e: kotlin.Exception) {
        // Code 2 reports an unexpected error. Its text comes from e.toString(), which includes the
        // exception's class name.
        callStatus.code = 2
        callStatus.error_buf = FfiConverterString.lower(e.toString())
    }
}
