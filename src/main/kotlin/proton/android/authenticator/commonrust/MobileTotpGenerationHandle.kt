/*
 * Declares the cancel contract for a running generation and a class that forwards cancel to a
 * native handle. Each constructor gives UniffiObject the native pointer, or null for NoPointer,
 * along with the clone and free functions below; cancel passes that pointer to the native method
 * and returns nothing.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * A running generation; after [cancel] its callback is called no more.
 */
interface MobileTotpGenerationHandle {
    fun cancel()

    companion object
}

/**
 * A MobileTotpGenerationHandle living in the native library.
 */
open class MobileTotpGenerationHandleImpl : UniffiObject, MobileTotpGenerationHandle {
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    /**
     * Returns Unit; nothing from the native call is lifted.
     */
    override fun cancel() {
        callWithPointer {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_mobiletotpgenerationhandle_cancel(it, status)
            }
        }
    }

    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_mobiletotpgenerationhandle(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_mobiletotpgenerationhandle(ptr, status)
    }
}
