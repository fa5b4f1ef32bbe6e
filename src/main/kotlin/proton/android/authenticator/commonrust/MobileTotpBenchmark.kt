/*
 * Wraps a native benchmark object: the milliseconds constructor asks the native library for a new
 * object and passes the returned pointer on to the pointer constructor, and run serializes the
 * entry model, calls the native method with the object's pointer and lifts the count. The
 * companion's clone and free functions go to UniffiObject with every constructor.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * Measures code generation: [run] generates codes of one entry for [milliseconds] and returns
 * how many it made.
 */
open class MobileTotpBenchmark : UniffiObject {
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    /**
     * The ULong is lowered to a Long with the same bits before the call.
     */
    constructor(milliseconds: ULong) : this(
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_constructor_mobiletotpbenchmark_new(FfiConverterULong.lower(milliseconds), status)
        },
    )

    fun run(model: AuthenticatorEntryModel): ULong =
        FfiConverterULong.lift(
            callWithPointer {
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_mobiletotpbenchmark_run(it, FfiConverterTypeAuthenticatorEntryModel.lower(model), status)
                }
            },
        )

    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_mobiletotpbenchmark(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_mobiletotpbenchmark(ptr, status)
    }
}
