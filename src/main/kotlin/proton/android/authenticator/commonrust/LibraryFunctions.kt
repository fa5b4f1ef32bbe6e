package proton.android.authenticator.commonrust

// The library's top-level functions.

/**
 * Passes a message to the registered [AuthenticatorLogger], if any.
 */
fun emitLog(level: AuthenticatorLogLevel, message: String) =
    uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_func_emit_log(
            FfiConverterTypeAuthenticatorLogLevel.lower(level), FfiConverterString.lower(message), status,
        )
    }

/**
 * Returns the version text the native library reports, read from the returned buffer. A panic
 * during the call surfaces as InternalException.
 */
fun libraryVersion(): String = FfiConverterString.lift(
    uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_func_library_version(status)
    },
)

/**
 * Makes [logger] receive every message the library logs from now on, in place of the one
 * registered before.
 */
fun registerAuthenticatorLogger(logger: AuthenticatorLogger) =
    uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_func_register_authenticator_logger(
            FfiConverterTypeAuthenticatorLogger.lower(logger), status,
        )
    }
