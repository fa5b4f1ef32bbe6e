/*
 * Declares the time source the generator reads and a class that answers it by calling a native
 * object. Each constructor passes the native pointer, or null for NoPointer, to UniffiObject
 * together with this companion's clone and free functions; now() runs the native method with the
 * pointer that callWithPointer supplies as it.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * Tells the generator the time: Unix time in seconds.
 */
interface MobileCurrentTimeProvider {
    fun now(): ULong

    companion object
}

/**
 * A MobileCurrentTimeProvider living in the native library.
 */
open class MobileCurrentTimeProviderImpl : UniffiObject, MobileCurrentTimeProvider {
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    /**
     * The native Long is reinterpreted bit for bit as a ULong.
     */
    override fun now(): ULong = FfiConverterULong.lift(
        callWithPointer {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_mobilecurrenttimeprovider_now(it, status)
            }
        },
    )

    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_mobilecurrenttimeprovider(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_mobilecurrenttimeprovider(ptr, status)
    }
}
