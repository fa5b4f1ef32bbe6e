/*
 * Lets the library's log messages reach Kotlin. AuthenticatorLogger is the callback shape.
 * AuthenticatorLoggerImpl wraps a logger held by the native side and forwards each call across the
 * boundary with the level and message lowered. This is not the app's AuthenticatorLogger in
 * shared.common.logs that the command handlers use.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * Receives the messages the library logs, once registered through [registerAuthenticatorLogger].
 */
interface AuthenticatorLogger {
    /**
     * Returns nothing, so an implementation cannot report failure back to the library.
     */
    fun log(level: AuthenticatorLogLevel, message: String)

    companion object
}

/**
 * A AuthenticatorLogger living in the native library.
 */
open class AuthenticatorLoggerImpl : UniffiObject, AuthenticatorLogger {
    /**
     * There is no no-argument constructor; an instance only ever wraps an existing native handle
     * or none.
     */
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    /**
     * The native call returns nothing, so there is no result to lift.
     */
    override fun log(level: AuthenticatorLogLevel, message: String) {
        callWithPointer {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorlogger_log(it, FfiConverterTypeAuthenticatorLogLevel.lower(level), FfiConverterString.lower(message), status)
            }
        }
    }

    /**
     * Clone and free functions handed to the superclass for copying and releasing the native
     * handle.
     */
    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_authenticatorlogger(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_authenticatorlogger(ptr, status)
    }
}
