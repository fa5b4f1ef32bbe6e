/*
 * Lets Rust cancel a Kotlin generation handle by integer handle: cancel finds the stored object
 * and calls its cancel method, and uniffiFree drops the handle from the map. register passes both
 * callbacks, bundled in vtable, to the native library, and this must happen before Rust calls
 * them.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceMobileTotpGenerationHandle {
    internal object cancel : UniffiCallbackInterfaceMobileTotpGenerationHandleMethod0 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeMobileTotpGenerationHandle.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`cancel`()
            }
            // cancel returns Unit, so there is no value to write and uniffiOutReturn is left
            // untouched.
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
            // After this removal the handle maps to no object, so a later cancel with the same
            // handle has nothing to look up.
            FfiConverterTypeMobileTotpGenerationHandle.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceMobileTotpGenerationHandle.UniffiByValue(
        cancel,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_proton_authenticator_common_mobile_fn_init_callback_vtable_mobiletotpgenerationhandle(vtable)
    }
}
