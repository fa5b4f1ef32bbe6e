/*
 * Lets Rust call a Kotlin logger by integer handle: log finds the stored object, turns the level
 * and message buffers into Kotlin values and calls its log method, and uniffiFree drops the
 * handle. register passes both callbacks, bundled in vtable, to the native library, and must run
 * before Rust can use them.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceAuthenticatorLogger {
    internal object log : UniffiCallbackInterfaceAuthenticatorLoggerMethod0 {
        override fun callback(
            uniffiHandle: Long,
            `level`: RustBuffer.ByValue,
            `message`: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeAuthenticatorLogger.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`log`(
                    FfiConverterTypeAuthenticatorLogLevel.lift(`level`),
                    FfiConverterString.lift(`message`),
                )
            }
            // log returns Unit, so nothing is written back and uniffiOutReturn stays unused.
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Once removed, the handle no longer maps to an object, so Rust must not call log with
            // it again.
            FfiConverterTypeAuthenticatorLogger.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceAuthenticatorLogger.UniffiByValue(
        log,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_proton_authenticator_common_mobile_fn_init_callback_vtable_authenticatorlogger(vtable)
    }
}
