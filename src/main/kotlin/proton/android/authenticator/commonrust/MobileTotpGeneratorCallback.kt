/*
 * Declares the receiver of generated codes and a class that forwards each batch to a native
 * callback object. onCodes encodes the list with
 * FfiConverterSequenceTypeAuthenticatorCodeResponse, as an Int count followed by every response in
 * order, and calls the native method with the object's pointer; the constructors pass that
 * pointer, or null for NoPointer, with the clone and free functions to UniffiObject.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * Receives the codes of the entries a generator was started with, in their order.
 */
interface MobileTotpGeneratorCallback {
    fun onCodes(codes: List<AuthenticatorCodeResponse>)

    companion object
}

/**
 * A MobileTotpGeneratorCallback living in the native library.
 */
open class MobileTotpGeneratorCallbackImpl : UniffiObject, MobileTotpGeneratorCallback {
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    override fun onCodes(codes: List<AuthenticatorCodeResponse>) {
        callWithPointer {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_mobiletotpgeneratorcallback_on_codes(it, FfiConverterSequenceTypeAuthenticatorCodeResponse.lower(codes), status)
            }
        }
    }

    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_mobiletotpgeneratorcallback(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_mobiletotpgeneratorcallback(ptr, status)
    }
}
