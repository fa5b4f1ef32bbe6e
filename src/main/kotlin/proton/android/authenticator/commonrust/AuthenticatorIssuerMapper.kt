/*
 * Kotlin handle to the native issuer lookup. lookup lowers the issuer string, calls the native
 * lookup on this object's handle, and lifts an optional IssuerInfo, which is null when the issuer
 * is not known.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * Finds the web domain and icon of a well-known issuer, by name or domain, in any letter case.
 */
interface AuthenticatorIssuerMapperInterface {
    /**
     * Declares no exception, so an unknown issuer shows up as null rather than an error.
     */
    fun lookup(issuer: String): IssuerInfo?

    companion object
}

open class AuthenticatorIssuerMapper : UniffiObject, AuthenticatorIssuerMapperInterface {
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    /**
     * Creates a native mapper and wraps its handle; each instance owns its own.
     */
    constructor() : this(
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_constructor_authenticatorissuermapper_new(status)
        },
    )

    /**
     * Uses uniffiRustCall with no error type, unlike the crypto calls.
     */
    override fun lookup(issuer: String): IssuerInfo? =
        FfiConverterOptionalTypeIssuerInfo.lift(
            callWithPointer {
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorissuermapper_lookup(it, FfiConverterString.lower(issuer), status)
                }
            },
        )

    /**
     * Clone and free functions handed to the superclass for copying and releasing the native
     * handle.
     */
    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_authenticatorissuermapper(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_authenticatorissuermapper(ptr, status)
    }
}
