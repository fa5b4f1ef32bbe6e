/*
 * Lets Rust ask a Kotlin time provider for the current time by integer handle: now finds the
 * stored object, calls its now method and writes the ULong result through the output pointer, and
 * uniffiFree drops the handle. register passes both callbacks, bundled in vtable, to the native
 * library before Rust can call them.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.ptr.LongByReference

internal object uniffiCallbackInterfaceMobileCurrentTimeProvider {
    internal object now : UniffiCallbackInterfaceMobileCurrentTimeProviderMethod0 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: LongByReference,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeMobileCurrentTimeProvider.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`now`()
            }
            // The unsigned result is lowered to a Long because LongByReference holds a Long, and
            // Rust reads the value from that slot.
            val writeReturn = { value: ULong -> uniffiOutReturn.value = FfiConverterULong.lower(value) }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeMobileCurrentTimeProvider.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceMobileCurrentTimeProvider.UniffiByValue(
        now,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_proton_authenticator_common_mobile_fn_init_callback_vtable_mobilecurrenttimeprovider(vtable)
    }
}
