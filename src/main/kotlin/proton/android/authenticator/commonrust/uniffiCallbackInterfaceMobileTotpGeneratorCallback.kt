/*
 * Lets Rust deliver generated codes to a Kotlin callback by integer handle: onCodes finds the
 * stored object, turns the buffer into a sequence of AuthenticatorCodeResponse values and passes
 * them to its onCodes method, and uniffiFree drops the handle. register passes both callbacks,
 * bundled in vtable, to the native library before Rust can use them.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceMobileTotpGeneratorCallback {
    internal object onCodes : UniffiCallbackInterfaceMobileTotpGeneratorCallbackMethod0 {
        override fun callback(
            uniffiHandle: Long,
            `codes`: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeMobileTotpGeneratorCallback.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onCodes`(
                    FfiConverterSequenceTypeAuthenticatorCodeResponse.lift(`codes`),
                )
            }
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
            FfiConverterTypeMobileTotpGeneratorCallback.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceMobileTotpGeneratorCallback.UniffiByValue(
        onCodes,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_proton_authenticator_common_mobile_fn_init_callback_vtable_mobiletotpgeneratorcallback(vtable)
    }
}
